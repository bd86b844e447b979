/*
 * Builds a plain-text ACTION_SEND intent from the values the nested Builder collects and starts
 * it. When the channel is INSTAGRAM the intent is first aimed at the Instagram package; if no
 * activity handles it, the package is cleared and control falls through to the system chooser,
 * which is also the path for ALL and for any other channel value.
 */
package com.daldalix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a text message through the system share sheet, or straight to Instagram when that channel
 * is chosen and the app is installed.
 */
public class Shareable {

    public static final int ALL = 0;
    public static final int INSTAGRAM = 1;

    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    private final Context context;
    private final String message;
    private final int socialChannel;

    private Shareable(Builder builder) {
        context = builder.context;
        message = builder.message;
        socialChannel = builder.socialChannel;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message);
        if (socialChannel == INSTAGRAM) {
            send.setPackage(INSTAGRAM_PACKAGE);
            try {
                context.startActivity(send);
                return;
            } catch (ActivityNotFoundException e) {
                // With the package cleared, the same intent can reach every text-sharing app
                // through the chooser.
                send.setPackage(null);
            }
        }
        Intent chooser = Intent.createChooser(send, null);
        // NEW_TASK lets the chooser start even when context is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static class Builder {
        private final Context context;
        private String message = "";
        private int socialChannel = ALL;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder socialChannel(int socialChannel) {
            this.socialChannel = socialChannel;
            return this;
        }

        public Shareable build() {
            return new Shareable(this);
        }
    }
}
