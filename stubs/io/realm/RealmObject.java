// Stand-in for Realm: the base of stored classes. A stored object is the one the store holds, so
// its setters write to the store.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object, or null while it is unmanaged or after it was deleted. */
    transient RealmStore store;

    public final void deleteFromRealm() {
        store.delete(this);
    }
}
