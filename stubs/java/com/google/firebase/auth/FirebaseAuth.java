// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry serves:
// phone sign-in is not available here: this stand-in issues no verification ids, so it rejects every
// credential and never signs anyone in. The app's own OTP check through the backend is the way in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The verification id of this credential was not issued here"));
    }
}
