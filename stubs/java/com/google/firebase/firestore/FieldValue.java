// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// a change to one field made on update: arrayRemove drops every array element equal to one of the
// values (compared as stored).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FieldValue {
    private final Object[] removed;

    private FieldValue(Object[] removed) {
        this.removed = removed;
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(elements);
    }

    void apply(Map<String, Object> document, String field) {
        Object current = document.get(field);
        List<Object> kept = new ArrayList<>();
        if (current instanceof List) {
            for (Object element : (List<?>) current) {
                boolean drop = false;
                for (Object value : removed) {
                    drop |= element != null && element.equals(DocumentMapper.toPlain(value));
                }
                if (!drop) {
                    kept.add(element);
                }
            }
        }
        document.put(field, kept);
    }
}
