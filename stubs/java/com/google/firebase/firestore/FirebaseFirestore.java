// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// an in-memory database of this process. Documents are kept as maps of plain values (DocumentMapper) per
// collection path, in the order they were first written; every write tells the snapshot listeners of
// that collection what was added, modified or removed for their query.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Query.Listener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** A copy of the documents of a collection, by id, in the order they were first written. */
    synchronized LinkedHashMap<String, Map<String, Object>> documents(String collectionPath) {
        LinkedHashMap<String, Map<String, Object>> copy = new LinkedHashMap<>();
        LinkedHashMap<String, Map<String, Object>> stored = collections.get(collectionPath);
        if (stored != null) {
            for (Map.Entry<String, Map<String, Object>> e : stored.entrySet()) {
                copy.put(e.getKey(), copy(e.getValue()));
            }
        }
        return copy;
    }

    synchronized Map<String, Object> get(String collectionPath, String id) {
        LinkedHashMap<String, Map<String, Object>> stored = collections.get(collectionPath);
        Map<String, Object> data = stored == null ? null : stored.get(id);
        return data == null ? null : copy(data);
    }

    /** Stores (data != null) or deletes (data == null) one document, then tells the listeners. */
    synchronized void put(String collectionPath, String id, Map<String, Object> data) {
        LinkedHashMap<String, Map<String, Object>> stored = collections.get(collectionPath);
        if (stored == null) {
            stored = new LinkedHashMap<>();
            collections.put(collectionPath, stored);
        }
        if (data == null) {
            stored.remove(id);
        } else {
            stored.put(id, copy(data));
        }
        for (Query.Listener listener : new ArrayList<>(listeners)) {
            if (listener.query.collectionPath.equals(collectionPath)) {
                dispatch(listener);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return (Map<String, Object>) DocumentMapper.toPlain(data);
    }

    synchronized void addListener(Query.Listener listener) {
        listeners.add(listener);
        dispatch(listener);
    }

    synchronized void removeListener(Query.Listener listener) {
        listeners.remove(listener);
    }

    private void dispatch(Query.Listener listener) {
        QuerySnapshot snapshot = listener.nextSnapshot(documents(listener.query.collectionPath));
        if (snapshot != null) {
            mainHandler.post(() -> {
                if (isListening(listener)) {
                    listener.eventListener.onEvent(snapshot, null);
                }
            });
        }
    }

    private synchronized boolean isListening(Query.Listener listener) {
        return listeners.contains(listener);
    }
}
