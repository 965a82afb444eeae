// Stands in for Realm 1.x io.realm.RealmResults: the rows a RealmQuery found, as a list of the
// stored objects themselves.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    /** Removes these rows from the store and empties the results. */
    public void deleteAllFromRealm() {
        synchronized (Realm.STORE) {
            for (E row : this) {
                Realm.rows(row.getClass()).remove(row);
            }
        }
        clear();
    }
}
