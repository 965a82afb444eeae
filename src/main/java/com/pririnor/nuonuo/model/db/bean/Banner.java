/*
 * Realm model of a community-page banner or ad, stored under bannerId, which must be unique within
 * the Banner table. It has getters only, so the shown code can read the image, reference id, URL,
 * priority and type but never changes them.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A banner (priority 0) or an ad (priority 1-4) of the community page, keyed by bannerId.
 */
public class Banner extends RealmObject {

    @PrimaryKey
    private String bannerId;
    private String image;
    private String referenceId;
    private String url;
    private int priority;
    private int type;

    public String getBannerId() {
        return bannerId;
    }

    public String getImage() {
        return image;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }
}
