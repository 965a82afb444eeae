package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;

/**
 * A project a doctor performs, with its monthly price.
 */
public class DoctorProject extends RealmObject {

    private int projectId;
    private double monthlyPrice;

    public int getProjectId() {
        return projectId;
    }

    public double getMonthlyPrice() {
        return monthlyPrice;
    }
}
