package com.pririnor.nuonuo.model.db;

import io.realm.Realm;

/**
 * Entry to the local database. realm() hands out an open instance that the caller closes;
 * operate runs a block inside a write transaction, on the calling thread, then commits and closes.
 */
public class RealmWrapper {

    public static Realm realm() {
        return Realm.getDefaultInstance();
    }

    public static void operate(Operate op) {
        Realm realm = realm();
        realm.beginTransaction();
        op.operate(realm);
        realm.commitTransaction();
        realm.close();
    }

    public interface Operate {
        void operate(Realm realm);
    }
}
