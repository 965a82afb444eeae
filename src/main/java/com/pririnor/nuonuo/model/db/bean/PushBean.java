/*
 * Realm model of a pushed message stored under the unique pushId, with an int subtype, text
 * content, a long atCreation, a read flag and an optional linked BasicUserObject. read is the only
 * field with a setter.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A pushed message, keyed by pushId. subtype: 10-13 messages, 20 wallet, 30 order, 31 agent
 * order, 40 auth.
 */
public class PushBean extends RealmObject {

    @PrimaryKey
    private String pushId;
    private int subtype;
    private String content;
    private long atCreation;
    private boolean read;
    private BasicUserObject userInfo;

    public String getPushId() {
        return pushId;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getContent() {
        return content;
    }

    public long getAtCreation() {
        return atCreation;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Flips only the read flag; on a managed push the call must run inside a write transaction.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public BasicUserObject getUserInfo() {
        return userInfo;
    }
}
