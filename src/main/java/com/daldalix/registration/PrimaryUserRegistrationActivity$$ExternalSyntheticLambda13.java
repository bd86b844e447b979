package com.daldalix.registration;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The type of target depends on kind. Values 0 to 2 expect a Dialog, and every other
 * value expects a Snackbar. A mismatched target throws ClassCastException on click. All handlers
 * are static, so only target is held.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda13 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda13(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PrimaryUserRegistrationActivity.cancelBusinessTypeSelection((Dialog) this.target, view);
                return;
            case 1:
                PrimaryUserRegistrationActivity.cancelAreaSelection((Dialog) this.target, view);
                return;
            case 2:
                PrimaryUserRegistrationActivity.cancelBlockSelection((Dialog) this.target, view);
                return;
            default:
                PrimaryUserRegistrationActivity.dismissNotificationSnackbar((Snackbar) this.target, view);
                return;
        }
    }
}
