// Stand-in for android-otpview-pinview (com.github.mukeshsolanki:android-otpview-pinview), which no
// registry serves: the callback an OtpView gives once every box holds a character.
package com.mukeshsolanki;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
