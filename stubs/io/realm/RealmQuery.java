// Stand-in for Realm: a query over the stored objects of one class, by field values.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> equalities = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** fieldName is the Java field name of the stored class. */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        equalities.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The matching objects as they are stored now. */
    List<E> find() {
        List<E> found = new ArrayList<>();
        for (E object : realm.store.objects(clazz)) {
            boolean matches = true;
            for (Map.Entry<String, Object> equality : equalities.entrySet()) {
                matches &= Objects.equals(RealmStore.value(object, equality.getKey()), equality.getValue());
            }
            if (matches) {
                found.add(object);
            }
        }
        return found;
    }
}
