/*
 * Realm model of the signed-in user's profile, stored under the unique userId. Credit, follow and
 * fan counts, phone, certifyState and agent have getters only, while recommendCode, nickname,
 * avatar, birthday and gender also have setters. Every public getter and setter delegates to a
 * realmGet$ or realmSet$ method of ProfileRealmProxyInterface, which Realm's proxy overrides on a
 * managed profile so that reads and writes go to the stored row instead of the Java fields.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.ProfileRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user's profile, keyed by userId.
 */
public class Profile extends RealmObject implements ProfileRealmProxyInterface {

    /**
     * credit, followCount, fansCount, phone, certifyState and agent have no named setters, so
     * outside the realmSet$ methods the shown code never changes them.
     */
    private int credit;
    private int followCount;
    private int fansCount;
    private String recommendCode;
    /**
     * userId is the primary key even though it sits in the middle of the list; field order has no
     * bearing on which column is the key.
     */
    @PrimaryKey
    private String userId;
    private String phone;
    private int certifyState;
    private int agent;
    private String nickname;
    private String avatar;
    private long birthday;
    private int gender;

    /**
     * Delegating to realmGet$ rather than returning the field is what lets a managed profile
     * return its stored value instead of the unused Java default.
     */
    public int getCredit() {
        return realmGet$credit();
    }

    public int getFollowCount() {
        return realmGet$followCount();
    }

    public int getFansCount() {
        return realmGet$fansCount();
    }

    public String getRecommendCode() {
        return realmGet$recommendCode();
    }

    /**
     * Each setter here writes through realmSet$, so on a managed profile it needs an active write
     * transaction and is saved when that transaction commits; on an unmanaged copy it changes only
     * this Java object.
     */
    public void setRecommendCode(String recommendCode) {
        realmSet$recommendCode(recommendCode);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public int getCertifyState() {
        return realmGet$certifyState();
    }

    public int getAgent() {
        return realmGet$agent();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public long getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(long birthday) {
        realmSet$birthday(birthday);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    /**
     * The realmGet$ and realmSet$ pairs from here down satisfy ProfileRealmProxyInterface and
     * touch only this object's own field, with no validation.
     */
    @Override
    public int realmGet$credit() {
        return credit;
    }

    @Override
    public void realmSet$credit(int credit) {
        this.credit = credit;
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

    @Override
    public String realmGet$recommendCode() {
        return recommendCode;
    }

    @Override
    public void realmSet$recommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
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
    public int realmGet$agent() {
        return agent;
    }

    @Override
    public void realmSet$agent(int agent) {
        this.agent = agent;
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
    public long realmGet$birthday() {
        return birthday;
    }

    @Override
    public void realmSet$birthday(long birthday) {
        this.birthday = birthday;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }
}
