package com.daldalix.registration;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * kind 0 expects owner to be the activity and value a Snackbar. Any other value expects
 * a PrimaryUserRegistrationActivity$26 and an ArrayList for showDialogBlock. Mismatched types
 * throw ClassCastException.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda31 implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda31(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((PrimaryUserRegistrationActivity) this.owner).openAppSettingsFromSnackbar((Snackbar) this.value, view);
                return;
            default:
                ((PrimaryUserRegistrationActivity$26) this.owner).activity.showDialogBlock((ArrayList) this.value);
                return;
        }
    }
}
