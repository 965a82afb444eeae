package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;

/**
 * A user as lists of comments, contacts and pushes carry it.
 */
public class BasicUserObject extends RealmObject {

    private String userId;
    private String nickname;
    private String avatar;
    private boolean followed;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isFollowed() {
        return followed;
    }
}
