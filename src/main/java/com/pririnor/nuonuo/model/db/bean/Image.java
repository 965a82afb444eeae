package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;

/**
 * One picture of a post example; image is its URL.
 */
public class Image extends RealmObject {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
