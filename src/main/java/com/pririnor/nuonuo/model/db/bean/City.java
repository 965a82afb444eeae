package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A city the server lists, keyed by its name.
 */
public class City extends RealmObject {

    @PrimaryKey
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
