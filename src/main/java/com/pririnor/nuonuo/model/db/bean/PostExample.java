/*
 * Realm model of the before and after pictures attached to a post, each side a RealmList of Image
 * objects with no primary key. The public getters and setters delegate to the realmGet$ and
 * realmSet$ methods of PostExampleRealmProxyInterface, which Realm's proxy overrides on a managed
 * object.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.PostExampleRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The before and after pictures of a post.
 */
public class PostExample extends RealmObject implements PostExampleRealmProxyInterface {

    private RealmList<Image> before;
    private RealmList<Image> after;

    public RealmList<Image> getBefore() {
        return realmGet$before();
    }

    public RealmList<Image> getAfter() {
        return realmGet$after();
    }

    /**
     * Replaces the whole list reference rather than merging into it; on a managed object this must
     * run inside a write transaction.
     */
    public void setBefore(RealmList<Image> before) {
        realmSet$before(before);
    }

    public void setAfter(RealmList<Image> after) {
        realmSet$after(after);
    }

    @Override
    public RealmList<Image> realmGet$before() {
        return before;
    }

    @Override
    public void realmSet$before(RealmList<Image> before) {
        this.before = before;
    }

    @Override
    public RealmList<Image> realmGet$after() {
        return after;
    }

    @Override
    public void realmSet$after(RealmList<Image> after) {
        this.after = after;
    }
}
