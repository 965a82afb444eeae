/*
 * Realm model of one node in a project tree, keyed by the unique projectId. A node keeps both its
 * parent's id in fatherId and its children as a RealmList of Project, and the two are stored
 * independently, so setFatherId does not move a node into another node's children list. Getters
 * and setters read and write the fields directly.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A project, keyed by projectId. fatherId is -1 for a top-level project.
 */
public class Project extends RealmObject {

    @PrimaryKey
    private int projectId;
    private int fatherId;
    private String name;
    private String statements;
    private RealmList<Project> children;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getFatherId() {
        return fatherId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatements() {
        return statements;
    }

    public RealmList<Project> getChildren() {
        return children;
    }

    /**
     * Replaces the child list reference only; the fatherId of the new or old children is left
     * unchanged.
     */
    public void setChildren(RealmList<Project> children) {
        this.children = children;
    }
}
