// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// documents of one collection that pass every filter (whereArrayContains), with snapshot listeners.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> arrayFields;
    private final List<Object> arrayValues;

    Query(FirebaseFirestore firestore, String collectionPath, List<String> arrayFields, List<Object> arrayValues) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.arrayFields = arrayFields;
        this.arrayValues = arrayValues;
    }

    public Query whereArrayContains(String field, Object value) {
        List<String> fields = new ArrayList<>(arrayFields);
        List<Object> values = new ArrayList<>(arrayValues);
        // Filters stack here, one per call, whereas Firestore allows at most one array-contains
        // clause in a query.
        fields.add(field);
        values.add(DocumentMapper.toPlain(value));
        return new Query(firestore, collectionPath, fields, values);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listener registration = new Listener(this, listener);
        firestore.addListener(registration);
        return () -> firestore.removeListener(registration);
    }

    boolean matches(Map<String, Object> data) {
        for (int i = 0; i < arrayFields.size(); i++) {
            Object field = data.get(arrayFields.get(i));
            // Elements are matched with equals on stored values, so a stored Long 1 does not match
            // a Double 1.0, whereas Firestore counts those numbers as equal.
            if (!(field instanceof List) || !((List<?>) field).contains(arrayValues.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** One listener of this query: it remembers what it last reported, to tell changes. */
    static final class Listener {
        final Query query;
        final EventListener<QuerySnapshot> eventListener;
        private LinkedHashMap<String, Map<String, Object>> reported;

        Listener(Query query, EventListener<QuerySnapshot> eventListener) {
            this.query = query;
            this.eventListener = eventListener;
        }

        /** The changes since the last snapshot, or null when nothing this query shows changed. */
        QuerySnapshot nextSnapshot(LinkedHashMap<String, Map<String, Object>> documents) {
            boolean first = reported == null;
            LinkedHashMap<String, Map<String, Object>> previous = first ? new LinkedHashMap<>() : reported;
            LinkedHashMap<String, Map<String, Object>> current = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
                if (query.matches(e.getValue())) {
                    current.put(e.getKey(), e.getValue());
                }
            }
            List<DocumentChange> changes = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : previous.entrySet()) {
                if (!current.containsKey(e.getKey())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, snapshot(e.getKey(), e.getValue())));
                }
            }
            for (Map.Entry<String, Map<String, Object>> e : current.entrySet()) {
                Map<String, Object> before = previous.get(e.getKey());
                if (before == null) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, snapshot(e.getKey(), e.getValue())));
                } else if (!before.equals(e.getValue())) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, snapshot(e.getKey(), e.getValue())));
                }
            }
            reported = current;
            return changes.isEmpty() && !first ? null : new QuerySnapshot(changes);
        }

        private QueryDocumentSnapshot snapshot(String id, Map<String, Object> data) {
            return new QueryDocumentSnapshot(id, data);
        }
    }
}
