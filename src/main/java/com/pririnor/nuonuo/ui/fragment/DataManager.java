/*
 * Supplies filter screens with project categories, doctor titles, comment labels and project
 * trees. getTypes builds a fixed two-level category tree in memory from parallel string arrays.
 * The other methods read Realm through RealmWrapper.operate and copy the results into plain lists.
 * Project trees are linked by projectId and fatherId, with fatherId -1 marking a top-level
 * category, and getProjects(int) and getProjectsByHospital return the full top-level list when
 * given an id of 0.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.FilterProject;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.CommentHeader;
import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.db.bean.DoctorProject;
import com.pririnor.nuonuo.model.db.bean.DoctorTitle;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.model.db.bean.ProjectParam;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DataManager {


    /**
     * Index i here matches index i of subs, so a category and its sub-items must be added or
     * removed at the same position in both arrays.
     */
    private static String[] types = new String[]{"鼻部", "胸部", "牙齿", "眼部", "皮肤"};
    private static String[] nose = new String[]{"隆鼻"};
    private static String[] breast = new String[]{"隆胸", "缩胸", "胸部整形"};
    private static String[] tooth = new String[]{"牙齿矫正", "牙齿美白"};
    private static String[] eye = new String[]{"割双眼皮", "文眉"};
    private static String[] skin = new String[]{"水疗嫩肤", "皮肤美白"};
    private static String[][] subs = new String[][]{nose, breast, tooth, eye, skin};

    private static String[] comments = new String[]{"服务周到","热心","专业"};

    /**
     * Builds the tree without Realm: each top-level Project gets fatherId -1 and its array index
     * as id, and its children are collected in a RealmList.
     */
    public static List<Project> getTypes() {
        List<Project> beans = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            Project bean = new Project();
            bean.setFatherId(-1);
            bean.setProjectId(i);
            bean.setName(types[i]);

            RealmList<Project> children = new RealmList<>();
            for (int j = 0; j < subs[i].length; j++) {
                Project child = new Project();
                // Child ids combine the parent index and position as i*10+j, so the third item of
                // the second category gets 1*10+2 = 12; a j of 10 or more would reach into the
                // next category's range.
                child.setProjectId(i * 10 + j);
                child.setName(subs[i][j]);
                children.add(child);
            }
            bean.setChildren(children);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Collects the title of every stored DoctorTitle in Realm's result order; the list is created
     * outside the lambda because captured locals must be effectively final, so the lambda fills it
     * rather than reassigning it.
     */
    public static List<String> getLevels() {
        List<String> levels = new ArrayList<>();
        RealmWrapper.operate(realm -> {
            RealmResults<DoctorTitle> titles = realm.where(DoctorTitle.class).findAll();
            for (DoctorTitle dt : titles) {
                levels.add(dt.getTitle());
            }
        });
        return levels;
    }

    /**
     * Follows the same pattern as getLevels, returning the name of each CommentHeader; this local
     * list shadows the static comments array.
     */
    public static List<String> getComments(){
        List<String> comments = new ArrayList<>();
        RealmWrapper.operate(realm -> {
            RealmResults<CommentHeader> commentHeaders = realm.where(CommentHeader.class).findAll();
            for (CommentHeader ch : commentHeaders) {
                comments.add(ch.getName());
            }
        });
        return comments;
    }

    public static List<FilterProject> getProjects(){
        List<FilterProject> projects = new ArrayList<>();
        RealmWrapper.operate(realm -> {
            // Only top-level rows (fatherId -1) are converted, and their sub-items are whatever
            // FilterProject.fromProject takes from each Project.
            RealmResults<Project> ps = realm.where(Project.class).equalTo("fatherId",-1).findAll();
            for (Project p : ps) {
                projects.add(FilterProject.fromProject(p));
            }
        });
        return projects;
    }

    /**通过doctor返回项目列表*/
    public static List<FilterProject> getProjects(int doctorId) {
        Log.e("manager,in  doctorId", doctorId + "");
        List<FilterProject> projects;
        // An id of 0 means no doctor is selected, so every top-level category is offered instead.
        if (doctorId == 0) {
            projects = getProjects();
        } else {
            projects = new ArrayList<>();
            // The doctor's projects are copied here first; if no Doctor matches, this list stays
            // empty and so does the result.
            List<DoctorProject> dps = new ArrayList<>();
            RealmWrapper.operate(realm -> {
                Log.e("manager", "-------");
                Doctor doctor = realm.where(Doctor.class).equalTo("doctorId", doctorId).findFirst();
                if (doctor != null) {
                    dps.addAll(doctor.getProjects());
                    Log.e("manager, doc pro c", doctor.getProjects().size() + "");
                }
                // Each doctor project is listed as a child of its parent's entry; children under the
                // same parent share one entry, so up to three of them can be picked together.
                for (DoctorProject dp : dps) {
                    // Resolves each DoctorProject to its Project rows, then each row's parent via
                    // fatherId, so the result lists parent categories holding only the doctor's
                    // own sub-projects.
                    RealmResults<Project> ps = realm.where(Project.class).equalTo("projectId", dp.getProjectId()).findAll();
                    for (Project p : ps) {
                        RealmResults<Project> father = realm.where(Project.class).equalTo("projectId", p.getFatherId()).findAll();
                        Log.e("manager,out pro fa c", father.size() + "");
                        for (Project project : father) {
                            FilterProject fp = null;
                            // A linear search for a parent entry that was already added; without
                            // it, two sub-projects under one parent would produce separate parent
                            // entries. For example, doctor projects 10 and 11, both with fatherId
                            // 1, yield one entry for 1 with two children.
                            for (FilterProject listed : projects) {
                                if (listed.getProjectId() == project.getProjectId()) fp = listed;
                            }
                            if (fp == null) {
                                fp = new FilterProject();
                                fp.setProjectId(project.getProjectId());
                                fp.setFatherId(project.getFatherId());
                                fp.setName(project.getName());
                                fp.setChildren(new ArrayList<>());
                                projects.add(fp);
                            }
                            // The sub-project is appended even if the same Project is already
                            // there, so repeated DoctorProject rows give repeated children.
                            fp.getChildren().add(FilterProject.fromProject(p));
                        }
                    }
                }
            });
        }
        return projects;
    }

    /**根据医院Id返回List<FilterProject>*/
    public static List<FilterProject> getProjectsByHospital(int hospitalId){
        List<FilterProject> projects;
        // As in getProjects(int), 0 stands for no hospital filter.
        if (hospitalId == 0){
            projects = getProjects();
        }else {
            projects = new ArrayList<>();
            RealmWrapper.operate(realm -> {
                // The hospital's ProjectParam list drives the result: each param becomes one
                // entry, and its own children list decides which sub-projects appear beneath it.
                Hospital hospital = realm.where(Hospital.class).equalTo("hospitalId",hospitalId).findFirst();
                RealmList<ProjectParam> params = hospital.getProjects();
                System.out.println(params.size() + " hospital pro count");
                for (ProjectParam p : params){
                    FilterProject fp = new FilterProject();
                    //基本信息
                    Project fatherPro = realm.where(Project.class).equalTo("projectId",p.getProjectId()).findFirst();
                    fp.setFatherId(fatherPro.getFatherId());
                    fp.setProjectId(fatherPro.getProjectId());
                    fp.setName(fatherPro.getName());
                    fp.setStatements(fatherPro.getStatements());
                    //子标签
                    RealmList<ProjectParam> children = p.getChildren();
                    System.out.println(children.size() + " " + p.getProjectId());
                    List<FilterProject> child = new ArrayList<>();
                    // Each child param is looked up by projectId and converted with
                    // FilterProject.fromProject, keeping the order of the param list.
                    for (ProjectParam pp : children){
                        Project pro = realm.where(Project.class).equalTo("projectId",pp.getProjectId()).findFirst();
                        child.add(FilterProject.fromProject(pro));
                    }
                    fp.setChildren(child);

                    projects.add(fp);

                }
            });
        }

        return projects;
    }
}
