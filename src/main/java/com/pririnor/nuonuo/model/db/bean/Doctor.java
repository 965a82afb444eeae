/*
 * Realm model of a doctor stored under the unique doctorId key. It holds name, avatar, title and
 * department, refers to its hospital only by a plain int id rather than a link to a Hospital
 * object, and keeps a RealmList of DoctorProject entries, each a project id with a monthly price.
 * Only getters exist.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A doctor, keyed by doctorId, with the projects the doctor performs.
 */
public class Doctor extends RealmObject {

    @PrimaryKey
    private int doctorId;
    private String name;
    private String avatar;
    private String title;
    private int hospitalId;
    private String department;
    private RealmList<DoctorProject> projects;

    public int getDoctorId() {
        return doctorId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getDepartment() {
        return department;
    }

    public RealmList<DoctorProject> getProjects() {
        return projects;
    }
}
