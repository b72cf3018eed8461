// Stand-in for Realm: live query results. Each read runs the query again, so the results show
// records inserted, updated or deleted since they were made.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E>
        implements OrderedRealmCollection<E> {

    final RealmQuery<E> query;
    private final Comparator<E> order;

    RealmResults(RealmQuery<E> query, Comparator<E> order) {
        this.query = query;
        this.order = order;
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(final String fieldName, Sort sortOrder) {
        // Realm rejects an unknown field when sort() is called, but here it fails only when a read
        // first compares two objects.
        Comparator<E> order = Comparator.comparing(
                object -> (Comparable<Object>) RealmStore.value(object, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        return new RealmResults<>(query, sortOrder == Sort.DESCENDING ? order.reversed() : order);
    }

    public E first() {
        return get(0);
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    private List<E> rows() {
        List<E> rows = query.find();
        if (order != null) {
            Collections.sort(rows, order);
        }
        return rows;
    }
}
