// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// a document's id and data as they were when the snapshot was taken.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final Gson gson;
    private final String id;
    private final JsonObject data;

    QueryDocumentSnapshot(Gson gson, String id, JsonObject data) {
        this.gson = gson;
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> valueType) {
        return gson.fromJson(data, valueType);
    }

    public Map<String, Object> getData() {
        return gson.fromJson(data, new TypeToken<Map<String, Object>>() { }.getType());
    }
}
