package com.daldalix.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class DialogWindows {

    /** Gives a dialog window a plain colour background. */
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
