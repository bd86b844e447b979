// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry serves:
// verifyPhoneNumber sends no SMS and tells the callbacks that verification failed.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        if (options.callbacks == null) {
            return;
        }
        // Unlike Firebase, which sends an SMS code, this sends nothing and never calls onCodeSent
        // or onVerificationCompleted; every request ends in onVerificationFailed on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> options.callbacks.onVerificationFailed(
                new FirebaseException("Phone verification is not available for " + options.phoneNumber)));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        if (TextUtils.isEmpty(verificationId) || TextUtils.isEmpty(code)) {
            throw new IllegalArgumentException("Given verification id or code is empty");
        }
        return new PhoneAuthCredential(verificationId, code);
    }

    public static class ForceResendingToken {
        private ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
