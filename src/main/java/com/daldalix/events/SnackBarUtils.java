package com.daldalix.events;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Shows a message in a snackbar under the given view. */
public class SnackBarUtils {

    public static void showUSnackBar(View view, String message) {
        Snackbar.make(view, String.valueOf(message), Snackbar.LENGTH_LONG).show();
    }
}
