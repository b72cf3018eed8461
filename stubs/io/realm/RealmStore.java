// Stand-in for Realm: the records of one file, kept in memory for the life of the process, a table
// for each class keyed by its @PrimaryKey field. Columns are the Java fields of the class.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private static final Map<String, RealmStore> FILES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final RealmSchema schema = new RealmSchema();
    final List<Realm> openRealms = new ArrayList<>();
    private final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();
    private long schemaVersion;

    /**
     * A new file takes the configured schema version as it is; an older one is first migrated.
     */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = FILES.get(configuration.path);
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = configuration.schemaVersion;
            FILES.put(configuration.path, store);
        } else if (store.schemaVersion < configuration.schemaVersion) {
            configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion,
                    configuration.schemaVersion);
            store.schemaVersion = configuration.schemaVersion;
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        return new ArrayList<>((Collection<E>) (Collection<?>) table(clazz).values());
    }

    <E extends RealmObject> E create(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        Field primaryKey = primaryKey(clazz);
        write(primaryKey, object, primaryKeyValue);
        Object key = read(primaryKey, object);
        if (table(clazz).containsKey(key)) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        add(key, object);
        return object;
    }

    void insertOrUpdate(RealmObject object) {
        Class<? extends RealmObject> clazz = object.getClass();
        Object key = read(primaryKey(clazz), object);
        RealmObject stored = table(clazz).get(key);
        if (stored == null) {
            stored = newInstance(clazz);
            add(key, stored);
        }
        for (Field field : fields(clazz)) {
            write(field, stored, read(field, object));
        }
    }

    void delete(RealmObject object) {
        table(object.getClass()).remove(read(primaryKey(object.getClass()), object));
        object.store = null;
    }

    static Object value(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass());
    }

    private void add(Object key, RealmObject object) {
        object.store = this;
        table(object.getClass()).put(key, object);
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        Map<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            // The LinkedHashMap makes unsorted reads come back in insertion order, an order that
            // Realm itself does not promise for unsorted results.
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /** Looked up once a class, since every read of live results goes through here. */
    private static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Field field : clazz.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz + " has no @PrimaryKey field");
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Field.set widens a boxed int into a long field, as createObject(Cat.class, i) needs. */
    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
