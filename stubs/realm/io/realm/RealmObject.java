// Stands in for Realm 1.x io.realm.RealmObject: the base class of every stored model.
package io.realm;

public abstract class RealmObject {
}
