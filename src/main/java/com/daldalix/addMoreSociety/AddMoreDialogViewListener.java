package com.daldalix.addMoreSociety;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click handler selected by kind. Every value takes the default branch, so activity must be an
 * AddMoreProfileSetupScreenActivity.
 */
public final class AddMoreDialogViewListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final Dialog dialog;

    public AddMoreDialogViewListener(AppCompatActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            default: {
                // Forwards the activity, the dialog and the clicked view.
                AddMoreProfileSetupScreenActivity.confirmBusinessTypeDialog((AddMoreProfileSetupScreenActivity) this.activity, this.dialog, v);
            }
        }
    }
}
