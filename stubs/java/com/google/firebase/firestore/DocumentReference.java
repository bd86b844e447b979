// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// one document of a collection: written whole (set), field by field (update) or deleted. Writes
// apply at once and their tasks are already complete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, this.collectionPath + "/" + id + "/" + collectionPath);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Object document = DocumentMapper.toPlain(data);
        if (!(document instanceof Map)) {
            throw new IllegalArgumentException("A document must be an object or a map, not " + data);
        }
        firestore.put(collectionPath, id, (Map<String, Object>) document);
        // The write is already stored and the task already complete when it is returned, whereas
        // Firestore completes its task later.
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.get(collectionPath, id);
            if (stored == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + collectionPath + "/" + id));
            }
            for (Map.Entry<String, Object> field : data.entrySet()) {
                if (field.getValue() instanceof FieldValue) {
                    ((FieldValue) field.getValue()).apply(stored, field.getKey());
                } else {
                    // Each key is stored as one literal field name, whereas Firestore reads dots
                    // in an update key as a path into nested fields.
                    stored.put(field.getKey(), DocumentMapper.toPlain(field.getValue()));
                }
            }
            firestore.put(collectionPath, id, stored);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.put(collectionPath, id, null);
        return Tasks.forResult(null);
    }
}
