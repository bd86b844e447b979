// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// why a Firestore operation failed.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
