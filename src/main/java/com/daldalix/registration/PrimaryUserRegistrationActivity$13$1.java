/*
 * Handles the server reply to a registration request. It decrypts and parses the payload, stops
 * the loading indicator and shows the server message. On success it swaps the login section for
 * the OTP section, picks which OTP inputs appear, starts SMS code detection, prefills the shown
 * phone and email, and attaches the OTP listener. On any other status it returns to the login
 * section.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

class PrimaryUserRegistrationActivity$13$1 implements Runnable {
    public final PrimaryUserRegistrationActivity$13 parent;
    public final String encData;

    public PrimaryUserRegistrationActivity$13$1(final PrimaryUserRegistrationActivity$13 parent, final String encData) {
        this.parent = parent;
        this.encData = encData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Any failure in decryption, parsing or the UI steps below is rethrown unchecked, with
            // the original exception as its cause.
            CommonResponse registration = new Gson().fromJson(GzipUtils.decrypt(this.encData), CommonResponse.class);
            this.parent.activity.tools.stopLoading();
            Toast.makeText(this.parent.activity, registration.getMessage(), Toast.LENGTH_SHORT).show();
            if (registration.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                this.parent.activity.lin_login.setVisibility(View.GONE);
                this.parent.activity.linSetUp.setVisibility(View.GONE);
                this.parent.activity.lin_otp.setVisibility(View.VISIBLE);
                // If MainblockResponce is null or the mode is "0", neither OTP layout changes; "1"
                // shows mobile only, "2" email only, and any other value shows both.
                if (this.parent.activity.MainblockResponce != null && !this.parent.activity.MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0")) {
                    if (this.parent.activity.MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                        this.parent.activity.lytOTPMobileView.setVisibility(View.VISIBLE);
                        this.parent.activity.lytOTPEmailView.setVisibility(View.GONE);
                    } else if (this.parent.activity.MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                        this.parent.activity.lytOTPMobileView.setVisibility(View.GONE);
                        this.parent.activity.lytOTPEmailView.setVisibility(View.VISIBLE);
                    } else {
                        this.parent.activity.lytOTPMobileView.setVisibility(View.VISIBLE);
                        this.parent.activity.lytOTPEmailView.setVisibility(View.VISIBLE);
                    }
                }
                // The response flag chooses between Firebase SMS verification and the activity's
                // own SMS listener.
                if (registration.isIs_firebase()) {
                    this.parent.activity.setUpFireBaseSMS(false);
                } else {
                    this.parent.activity.startSMSListener();
                }
                this.parent.activity.OTPDialogFragOtpView.setFocusable(true);
                this.parent.activity.OTPDialogFragOtpView.requestFocus();
                // Shows the number as the country code, a space and the trimmed entry, e.g. "+1"
                // and " 5551234 " give "+1 5551234".
                this.parent.activity.OTPDialogFragEtMobileRegister.setText(this.parent.activity.loginActivityCcp.getSelectedCountryCodeWithPlus() + " " + this.parent.activity.loginActivityEtLoginMobileEmail.getText().toString().trim());
                this.parent.activity.OTPDialogFragEtEmailRegister.setText(this.parent.activity.loginActivityEtLoginEmail.getText().toString().trim());
                this.parent.activity.setUpOtpListener();
                return;
            }
            // Reached only on a non-success status, because the success branch returns early.
            this.parent.activity.lin_login.setVisibility(View.VISIBLE);
            this.parent.activity.linSetUp.setVisibility(View.GONE);
            this.parent.activity.lin_otp.setVisibility(View.GONE);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
