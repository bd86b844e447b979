/*
 * Dialog click handler that dismisses the dialog, then starts a guest login on the wrapped
 * listener's activity with that listener's credential and the activity's current OTP type.
 */
package com.daldalix.login;

import com.daldalix.utils.FincasysDialog;

class GuestLoginDialogListener implements FincasysDialog.FincasysDialogListener {
    public final LoginClickListener listener;

    public GuestLoginDialogListener(final LoginClickListener o) {
        listener = o;
    }

    @Override
    public final void onClick(FincasysDialog dialogFragment) {
        dialogFragment.dismiss();
        listener.loginActivity.GuestLogin(listener.credential, listener.loginActivity.otpType);
    }
}
