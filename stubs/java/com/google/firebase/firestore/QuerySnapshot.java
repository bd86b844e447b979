// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// what changed in a query's results since the listener's previous snapshot (the first one adds all).
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<DocumentChange> documentChanges) {
        this.documentChanges = documentChanges;
    }

    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }
}
