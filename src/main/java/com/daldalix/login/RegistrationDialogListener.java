/*
 * Dialog click handler that dismisses the dialog and opens guest registration. It passes the
 * mobile-or-email field text and the selected country code with its plus sign as intent extras.
 */
package com.daldalix.login;

import android.content.Intent;

import com.daldalix.guestUser.GuestUserRegistrationActivity;
import com.daldalix.utils.FincasysDialog;

class RegistrationDialogListener implements FincasysDialog.FincasysDialogListener {
    public final LoginClickListener listener;

    public RegistrationDialogListener(final LoginClickListener o) {
        listener = o;
    }

    @Override
    public final void onClick(FincasysDialog dialogFragment) {
        dialogFragment.dismiss();
        Intent intent = new Intent(listener.loginActivity, GuestUserRegistrationActivity.class);
        // Trimming removes surrounding spaces, so "  98765 " is sent as "98765".
        intent.putExtra("mobile_number", listener.loginActivity.loginActivityEtLoginMobile_Email.getText().toString().trim());
        intent.putExtra("ccp", listener.loginActivity.loginActivityCcp.getSelectedCountryCodeWithPlus());
        listener.loginActivity.startActivity(intent);
    }
}
