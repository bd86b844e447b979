// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves: turns
// objects into stored values and back the way Firestore maps classes, by the names of their fields (Gson
// annotations play no part). Stored values are null, String, Boolean, Number, Date, List and Map.
package com.google.firebase.firestore;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocumentMapper {

    private DocumentMapper() {
    }

    /** A stored copy of value. */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Double || value instanceof Float ? (Object) ((Number) value).doubleValue() : (Object) ((Number) value).longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys that are not strings are turned into strings here, whereas Firestore
                // refuses to map a map whose keys are not strings.
                map.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            }
            return map;
        }
        // Arrays become lists here, whereas Firestore's class mapping refuses to serialize arrays
        // and asks for lists instead.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            if (value instanceof Collection) {
                for (Object o : (Collection<?>) value) {
                    list.add(toPlain(o));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    list.add(toPlain(Array.get(value, i)));
                }
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        // Every declared field that is not static or transient is read, private ones included, all
        // the way up the superclasses; Firestore instead maps only public fields and getters, so
        // names and visibility can give different documents.
        for (Field field : fields(value.getClass())) {
            try {
                map.put(field.getName(), toPlain(field.get(value)));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** The stored value as an object of the given type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object fromPlain(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            return raw.isPrimitive() ? fromPlain(raw == boolean.class ? Boolean.FALSE : (Object) 0L, raw) : null;
        }
        if (raw == Object.class) {
            return toPlain(value);
        }
        if (raw == String.class) {
            return value.toString();
        }
        if (raw == char.class || raw == Character.class) {
            return value.toString().charAt(0);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        if (Number.class.isAssignableFrom(box(raw))) {
            Number n = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
            Class<?> b = box(raw);
            if (b == Integer.class) return n.intValue();
            if (b == Long.class) return n.longValue();
            if (b == Double.class) return n.doubleValue();
            if (b == Float.class) return n.floatValue();
            if (b == Short.class) return n.shortValue();
            if (b == Byte.class) return n.byteValue();
            return n;
        }
        if (raw == Date.class) {
            return new Date(((Date) value).getTime());
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class<Enum>) raw, value.toString());
        }
        Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        if (Collection.class.isAssignableFrom(raw)) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) {
                list.add(fromPlain(o, element));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), fromPlain(e.getValue(), valueType));
            }
            return map;
        }
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            Map<String, Object> data = (Map<String, Object>) value;
            for (Field field : fields(raw)) {
                if (data.containsKey(field.getName())) {
                    field.set(object, fromPlain(data.get(field.getName()), field.getGenericType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make a " + raw.getName() + " from a document", e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == boolean.class) return Boolean.class;
        return Character.class;
    }
}
