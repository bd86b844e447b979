// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// told each new snapshot, or the error that ended listening.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
