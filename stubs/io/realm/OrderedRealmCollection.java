// Stand-in for Realm: a list of stored objects in a fixed order.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
