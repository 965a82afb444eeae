/*
 * Realm model of a hospital keyed by the unique hospitalId; projects holds ProjectParam trees,
 * each a project id with nested sub-project entries, and only getters exist.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A hospital, keyed by hospitalId, with the projects it offers.
 */
public class Hospital extends RealmObject {

    @PrimaryKey
    private int hospitalId;
    private String name;
    private RealmList<ProjectParam> projects;

    public int getHospitalId() {
        return hospitalId;
    }

    public String getName() {
        return name;
    }

    public RealmList<ProjectParam> getProjects() {
        return projects;
    }
}
