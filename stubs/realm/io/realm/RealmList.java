// Stands in for Realm 1.x io.realm.RealmList: a to-many link of a model, here a plain list
// (Gson fills it through the public no-arg constructor).
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
    }
}
