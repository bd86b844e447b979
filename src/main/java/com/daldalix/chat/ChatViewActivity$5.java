package com.daldalix.chat;

import android.annotation.SuppressLint;

import rx.Subscriber;

/**
 * Receives the chat response. Both callbacks hand their work to the UI thread, so they may run on
 * any thread.
 */
class ChatViewActivity$5 extends Subscriber<String> {
    public final ChatViewActivity activity;
    public final String isRead;

    public ChatViewActivity$5(final ChatViewActivity activity, final String isRead) {
        this.activity = activity;
        this.isRead = isRead;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable t) {
        this.activity.runOnUiThread(new ChatViewActivity$$ExternalSyntheticLambda26(this, t, 8));
    }

    @SuppressLint({ "LongLogTag" })
    @Override
    public void onNext(final String s) {
        // isRead is passed on unchanged with the response.
        this.activity.runOnUiThread(new ChatViewActivity$5$$ExternalSyntheticLambda1(this, s, this.isRead));
    }
}
