// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry serves:
// a credential that was rejected.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
