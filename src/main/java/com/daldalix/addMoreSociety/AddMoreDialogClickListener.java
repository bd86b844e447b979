package com.daldalix.addMoreSociety;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldalix.activity.DashBoardActivity;

/**
 * Dialog button handler selected by kind. Every value takes the default branch, so owner must
 * be an AddMoreLoginActivity or the cast throws ClassCastException.
 */
public final class AddMoreDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public AddMoreDialogClickListener(Object object, int n) {
        this.kind = n;
        this.owner = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                AddMoreLoginActivity activity = (AddMoreLoginActivity) this.owner;
                // Closes the alert, then payBillDialogFragment, then opens DashBoardActivity.
                dialogInterface.dismiss();
                activity.payBillDialogFragment.dismiss();
                Intent intent = new Intent(activity, DashBoardActivity.class);
                // setFlags replaces any flags already on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }
}
