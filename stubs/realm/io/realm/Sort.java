// Stands in for Realm 1.x io.realm.Sort: the direction of RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
