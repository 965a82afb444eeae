// Stands in for Realm 1.x io.realm.Realm: an in-memory store of model objects, kept per class for
// the life of the process and shared by every instance. The objects handed in are stored as they
// are, so changes made to query results later are kept, with or without a transaction.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    /** Stored rows per model class, in the order they were added. Also the lock of the store. */
    static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Stores the object, replacing a stored one with the same @PrimaryKey value. Linked objects
     * that have a primary key are stored in their own class as well, as the real Realm does.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            store(object, true);
        }
        return object;
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    /** A detached deep copy: linked objects and lists are copied too. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        return (E) copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    static List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = STORE.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(clazz, rows);
        }
        return rows;
    }

    private static void store(RealmObject object, boolean top) {
        Field key = null;
        for (Field f : fields(object.getClass())) {
            Object value = get(f, object);
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                key = f;
            } else if (value instanceof RealmObject) {
                store((RealmObject) value, false);
            } else if (value instanceof List) {
                for (Object o : (List<?>) value) {
                    store((RealmObject) o, false);
                }
            } else if (value == null && f.getType() == RealmList.class) {
                // A stored object's list is never null, only empty.
                set(f, object, new RealmList<>());
            }
        }
        if (key == null && !top) {
            return;
        }
        List<RealmObject> rows = rows(object.getClass());
        if (key != null) {
            Object id = get(key, object);
            for (int i = 0; i < rows.size(); i++) {
                if (Objects.equals(get(key, rows.get(i)), id)) {
                    rows.set(i, object);
                    return;
                }
            }
        }
        rows.add(object);
    }

    private static Object copy(Object value) {
        if (value instanceof RealmObject) {
            try {
                Object copy = value.getClass().getDeclaredConstructor().newInstance();
                for (Field f : fields(value.getClass())) {
                    set(f, copy, copy(get(f, value)));
                }
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        if (value instanceof RealmList) {
            RealmList<RealmObject> list = new RealmList<>();
            for (Object o : (RealmList<?>) value) {
                list.add((RealmObject) copy(o));
            }
            return list;
        }
        return value;
    }

    /** The instance fields of a model class and its superclasses. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /** The value of the named field of a model object. */
    static Object get(Object object, String name) {
        for (Field f : fields(object.getClass())) {
            if (f.getName().equals(name)) {
                return get(f, object);
            }
        }
        throw new IllegalArgumentException("Field not found: " + name);
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
