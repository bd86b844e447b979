/*
 * Shows a short toast and does nothing for a null context; BOTTOM_CENTER pins it to the bottom
 * edge, centred, 100 pixels up.
 */
package com.daldalix.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** A toast placed where the caller asks. */
public final class ToastHelper {

    public enum ToastPosition {
        BOTTOM_CENTER
    }

    private ToastHelper() {
    }

    public static void showToast(Context context, String message, ToastPosition position) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (position == ToastPosition.BOTTOM_CENTER) {
            // Any other position, null included, keeps the toast's default placement.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
        }
        toast.show();
    }
}
