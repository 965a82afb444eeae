package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A project id with the ids of its chosen sub-projects.
 */
public class ProjectParam extends RealmObject {

    private int projectId;
    private RealmList<ProjectParam> children;

    public int getProjectId() {
        return projectId;
    }

    public RealmList<ProjectParam> getChildren() {
        return children;
    }
}
