// Stand-in for Realm: an instance opened on the in-memory store of one file. Stored objects are
// kept for the life of the process, so every instance on the same file sees the same records.
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Realm {

    static File folder;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    /** Run after every commit on the store while this instance is open. */
    final List<Runnable> changeListeners = new ArrayList<>();

    private Realm(RealmStore store) {
        this.store = store;
        store.openRealms.add(this);
    }

    public static void init(Context context) {
        folder = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(RealmStore.open(defaultConfiguration));
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public void close() {
        store.openRealms.remove(this);
    }

    public void beginTransaction() {
    }

    /** Tells every open instance on this store that its records may have changed. */
    public void commitTransaction() {
        for (Realm realm : new ArrayList<>(store.openRealms)) {
            for (Runnable listener : new ArrayList<>(realm.changeListeners)) {
                listener.run();
            }
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** A new stored object with this key; fails when the key is already stored. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    /** Stores the values of an object under its key, over any record with the same key. */
    public void insertOrUpdate(RealmObject object) {
        store.insertOrUpdate(object);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
