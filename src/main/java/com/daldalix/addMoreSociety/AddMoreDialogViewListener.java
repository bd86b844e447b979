package com.daldalix.addMoreSociety;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click handler selected by classId. Every value takes the default branch, so activity must be an
 * AddMoreProfileSetupScreenActivity.
 */
public final class AddMoreDialogViewListener implements View.OnClickListener {
    public final int classId;
    public final AppCompatActivity activity;
    public final Dialog dialog;

    public AddMoreDialogViewListener(AppCompatActivity activity, Dialog dialog, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            default: {
                // Forwards the activity, the dialog and the clicked view.
                AddMoreProfileSetupScreenActivity.confirmBusinessTypeDialog((AddMoreProfileSetupScreenActivity) this.activity, this.dialog, v);
            }
        }
    }
}
