/*
 * Stand-in for Realm (io.realm:realm-android-library), which is served but cannot run here: it
 * needs its native library and its bytecode transformer. A query over one class's stored objects.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Conditions on the fields of one model class, matched against its stored objects.
 */
public final class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** Keeps the objects whose field {@code fieldName} equals {@code value}; throws for an unknown field. */
    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        // No type check is made, so a field that is not Boolean simply never matches, unlike
        // Realm, which throws IllegalArgumentException for the type mismatch.
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    /** Returns the first stored object, in insertion order, that meets every condition, or null. */
    public E findFirst() {
        synchronized (Realm.LOCK) {
            for (RealmObject row : Realm.table(clazz)) {
                if (matches(row)) {
                    return clazz.cast(row);
                }
            }
            return null;
        }
    }

    private boolean matches(RealmObject row) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!Objects.equals(fields.get(i).get(row), values.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }
}
