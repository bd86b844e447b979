/*
 * Handles the server reply to OTP verification. On success it hides the OTP and type-choice
 * sections and shows the main member form. It then copies the contact details from the login
 * fields into the registration fields and locks them against editing. The mode in
 * MainblockResponce, the same one that chose the OTP inputs, decides which details are copied. On
 * failure only the server message is shown, and the screen stays as it was.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

class PrimaryUserRegistrationActivity$17$2 implements Runnable {
    public final PrimaryUserRegistrationActivity$17 parent;
    public final String encData;

    public PrimaryUserRegistrationActivity$17$2(final PrimaryUserRegistrationActivity$17 parent, final String encData) {
        this.parent = parent;
        this.encData = encData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Decryption or parsing failures, and any exception from the steps below, are rethrown
            // unchecked.
            CommonResponse helpingEmailPhoneOTP = new Gson().fromJson(GzipUtils.decrypt(this.encData), CommonResponse.class);
            this.parent.activity.tools.stopLoading();
            if (helpingEmailPhoneOTP.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                this.parent.activity.scroll_main_member.setVisibility(View.VISIBLE);
                this.parent.activity.lyt_otp.setVisibility(View.GONE);
                this.parent.activity.lyt_choose_type.setVisibility(View.GONE);
                // MainblockResponce is read here without a null check, so it must be set before
                // this reply arrives; mode "1" copies the mobile number, "2" the email, and any
                // other value both.
                if (this.parent.activity.MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                    // The characters - + . ^ : , are stripped before parsing, e.g. "+44" becomes
                    // 44; a code holding any other non-digit would make parseInt throw.
                    this.parent.activity.registrationActivityCcp.setCountryForPhoneCode(Integer.parseInt(this.parent.activity.loginActivityCcp.getSelectedCountryCodeWithPlus().replaceAll("[-+.^:,]", "")));
                    this.parent.activity.registrationActivityEt_mobile.setText(this.parent.activity.loginActivityEtLoginMobileEmail.getText().toString());
                    this.parent.activity.registrationActivityCcp.setClickable(false);
                    this.parent.activity.registrationActivityEt_mobile.setEnabled(false);
                    this.parent.activity.registrationActivityCcp.setEnabled(false);
                } else if (this.parent.activity.MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                    this.parent.activity.registrationActivityEt_email.setText(this.parent.activity.loginActivityEtLoginEmail.getText().toString().trim());
                    this.parent.activity.registrationActivityEt_email.setClickable(false);
                    this.parent.activity.registrationActivityEt_email.setEnabled(false);
                    // iv_pick is hidden in every branch that copies and locks the email.
                    this.parent.activity.iv_pick.setVisibility(View.GONE);
                } else {
                    this.parent.activity.registrationActivityCcp.setCountryForPhoneCode(Integer.parseInt(this.parent.activity.loginActivityCcp.getSelectedCountryCodeWithPlus().replaceAll("[-+.^:,]", "")));
                    this.parent.activity.registrationActivityEt_mobile.setText(this.parent.activity.loginActivityEtLoginMobileEmail.getText().toString());
                    this.parent.activity.registrationActivityCcp.setClickable(false);
                    this.parent.activity.registrationActivityEt_mobile.setEnabled(false);
                    this.parent.activity.registrationActivityCcp.setEnabled(false);
                    this.parent.activity.registrationActivityEt_email.setText(this.parent.activity.loginActivityEtLoginEmail.getText().toString().trim());
                    this.parent.activity.registrationActivityEt_email.setClickable(false);
                    this.parent.activity.registrationActivityEt_email.setEnabled(false);
                    this.parent.activity.iv_pick.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(this.parent.activity, helpingEmailPhoneOTP.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
