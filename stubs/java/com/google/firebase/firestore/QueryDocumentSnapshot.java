// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// a document's id and data as they were when the snapshot was taken.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> valueType) {
        return valueType.cast(DocumentMapper.fromPlain(data, valueType));
    }

    public Map<String, Object> getData() {
        return FirebaseFirestore.copy(data);
    }
}
