package com.daldalix.addMoreSociety;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler for a dialog view. Every kind takes the default branch, which forwards the
 * dialog and the clicked view.
 */
public final class AddMoreDialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public AddMoreDialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            default: {
                AddMoreProfileSetupScreenActivity.dismissBusinessTypeDialog(this.dialog, v);
            }
        }
    }
}
