/*
 * Realm model of a hospital's special offer on a project, stored under the unique offerId. It
 * refers to the project and hospital only by int ids and stores three separate prices, a
 * subscriber count and a long index. The public getters delegate to the realmGet$ methods of
 * SpecialOfferRealmProxyInterface, which Realm's proxy overrides on a managed object so that they
 * read the stored row; no named setters exist, and fields change only through the realmSet$
 * methods.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;
import io.realm.SpecialOfferRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * A special offer of a hospital on a project, keyed by offerId.
 */
public class SpecialOffer extends RealmObject implements SpecialOfferRealmProxyInterface {

    /**
     * offerId must be unique in the SpecialOffer table; copyToRealm fails on a repeated key, while
     * copyToRealmOrUpdate overwrites the stored offer.
     */
    @PrimaryKey
    private String offerId;
    private String image;
    private int projectId;
    private int hospitalId;
    /**
     * originalPrice, specialPrice and monthlyPrice are independent doubles; nothing here derives
     * one from another, so a discount such as originalPrice minus specialPrice is left to the
     * caller.
     */
    private double originalPrice;
    private double specialPrice;
    private int subscribeCount;
    private long index;
    private double monthlyPrice;

    /**
     * Going through realmGet$ rather than the field is what makes a managed offer return its
     * stored values instead of the unused Java defaults.
     */
    public String getOfferId() {
        return realmGet$offerId();
    }

    public String getImage() {
        return realmGet$image();
    }

    public int getProjectId() {
        return realmGet$projectId();
    }

    public int getHospitalId() {
        return realmGet$hospitalId();
    }

    public double getOriginalPrice() {
        return realmGet$originalPrice();
    }

    public double getSpecialPrice() {
        return realmGet$specialPrice();
    }

    public int getSubscribeCount() {
        return realmGet$subscribeCount();
    }

    public long getIndex() {
        return realmGet$index();
    }

    public double getMonthlyPrice() {
        return realmGet$monthlyPrice();
    }

    /**
     * The realmGet$ and realmSet$ pairs from here down satisfy SpecialOfferRealmProxyInterface and
     * read or write only this object's own field, with no checks on their values.
     */
    @Override
    public String realmGet$offerId() {
        return offerId;
    }

    @Override
    public void realmSet$offerId(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public int realmGet$projectId() {
        return projectId;
    }

    @Override
    public void realmSet$projectId(int projectId) {
        this.projectId = projectId;
    }

    @Override
    public int realmGet$hospitalId() {
        return hospitalId;
    }

    @Override
    public void realmSet$hospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    @Override
    public double realmGet$originalPrice() {
        return originalPrice;
    }

    @Override
    public void realmSet$originalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Override
    public double realmGet$specialPrice() {
        return specialPrice;
    }

    @Override
    public void realmSet$specialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    @Override
    public int realmGet$subscribeCount() {
        return subscribeCount;
    }

    @Override
    public void realmSet$subscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    @Override
    public long realmGet$index() {
        return index;
    }

    @Override
    public void realmSet$index(long index) {
        this.index = index;
    }

    @Override
    public double realmGet$monthlyPrice() {
        return monthlyPrice;
    }

    @Override
    public void realmSet$monthlyPrice(double monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }
}
