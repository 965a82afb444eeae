package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A doctor title the server lists, keyed by the title itself.
 */
public class DoctorTitle extends RealmObject {

    @PrimaryKey
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
