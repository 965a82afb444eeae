/*
 * Realm model of a post's author as embedded in a Post: id, nickname, avatar, an int certifyState,
 * a followed flag and follow and fan counts. Only followed has a named setter. Every public
 * accessor delegates to a realmGet$ or realmSet$ method of PostUserObjectRealmProxyInterface, so
 * on a managed object Realm's proxy serves the stored values rather than the Java fields.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.PostUserObjectRealmProxyInterface;
import io.realm.RealmObject;

/**
 * The author of a post as the post carries it.
 */
public class PostUserObject extends RealmObject implements PostUserObjectRealmProxyInterface {

    private String userId;
    private String nickname;
    private String avatar;
    private int certifyState;
    private boolean followed;
    private int followCount;
    private int fansCount;

    public String getUserId() {
        return realmGet$userId();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public int getCertifyState() {
        return realmGet$certifyState();
    }

    public boolean isFollowed() {
        return realmGet$followed();
    }

    /**
     * Updates only the followed flag; fansCount is not adjusted alongside it, and on a managed
     * object the call needs an open write transaction.
     */
    public void setFollowed(boolean followed) {
        realmSet$followed(followed);
    }

    public int getFollowCount() {
        return realmGet$followCount();
    }

    public int getFansCount() {
        return realmGet$fansCount();
    }

    /**
     * These accessors read or write only the plain field and check nothing, so a null nickname or
     * avatar is stored and returned unchanged.
     */
    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int realmGet$certifyState() {
        return certifyState;
    }

    @Override
    public void realmSet$certifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    @Override
    public boolean realmGet$followed() {
        return followed;
    }

    @Override
    public void realmSet$followed(boolean followed) {
        this.followed = followed;
    }

    @Override
    public int realmGet$followCount() {
        return followCount;
    }

    @Override
    public void realmSet$followCount(int followCount) {
        this.followCount = followCount;
    }

    @Override
    public int realmGet$fansCount() {
        return fansCount;
    }

    @Override
    public void realmSet$fansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
