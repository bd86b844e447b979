// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// one document that entered, changed in or left a query's results.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type {ADDED, MODIFIED, REMOVED}

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
