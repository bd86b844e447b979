// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// a change to one field made on update: arrayRemove drops every array element equal to one of the
// values (compared as stored, i.e. as JSON).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FieldValue {
    private final Object[] removed;

    private FieldValue(Object[] removed) {
        this.removed = removed;
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(elements);
    }

    void apply(Gson gson, JsonObject document, String field) {
        JsonElement current = document.get(field);
        JsonArray kept = new JsonArray();
        if (current != null && current.isJsonArray()) {
            for (JsonElement element : current.getAsJsonArray()) {
                boolean drop = false;
                for (Object value : removed) {
                    drop |= element.equals(gson.toJsonTree(value));
                }
                if (!drop) {
                    kept.add(element);
                }
            }
        }
        document.add(field, kept);
    }
}
