/*
 * Wraps an AlertDialog with a message and a positive and a negative button, built on the activity
 * given at construction.
 */
package com.daldalix.accesscard;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks a question with two buttons; the listener gets the label of the button pressed.
 */
public class DialogHelper {

    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener gets the label text itself, not a button index, so two identical labels cannot
     * be told apart; dismissing the dialog without a button calls no listener.
     */
    public void showPermissionDialog(String message, String positive, String negative, OnButtonClick listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onClick(positive))
                .setNegativeButton(negative, (dialog, which) -> listener.onClick(negative))
                .show();
    }

    public interface OnButtonClick {
        void onClick(String word);
    }
}
