package com.daldalix.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Dialog window set-up shared by the dialogs. */
public final class WindowHelper {

    private WindowHelper() {
    }

    /** Gives the window a plain background of the given colour (0: transparent). */
    public static void configure(int color, Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
