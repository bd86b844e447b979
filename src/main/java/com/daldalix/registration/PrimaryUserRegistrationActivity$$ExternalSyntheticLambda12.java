package com.daldalix.registration;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that carries a Dialog, so the handler can act on the dialog holding the clicked
 * view. kind 0 and 1 pick their own handlers, and any other value picks the remaining
 * one.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda12 implements View.OnClickListener {
    public final Dialog dialog;
    public final PrimaryUserRegistrationActivity activity;
    public final int kind;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda12(PrimaryUserRegistrationActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.confirmBusinessTypeSelection(this.dialog, view);
                return;
            case 1:
                this.activity.confirmAreaSelection(this.dialog, view);
                return;
            default:
                this.activity.confirmBlockSelection(this.dialog, view);
                return;
        }
    }
}
