/*
 * Declares the getter and setter pairs for the before and after lists of Image that
 * PostExampleRealmProxy implements.
 */
package io.realm;

public interface PostExampleRealmProxyInterface {
    public RealmList<com.pririnor.nuonuo.model.db.bean.Image> realmGet$before();
    public void realmSet$before(RealmList<com.pririnor.nuonuo.model.db.bean.Image> value);
    public RealmList<com.pririnor.nuonuo.model.db.bean.Image> realmGet$after();
    public void realmSet$after(RealmList<com.pririnor.nuonuo.model.db.bean.Image> value);
}
