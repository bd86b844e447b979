package com.daldalix.chat;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen of this app by its class, with no extras.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launch(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}
