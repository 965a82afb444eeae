package com.pririnor.nuonuo.presenter;

/**
 * select and getDoctorRemote share one parameter list: province, city, project id, level, orderBy,
 * page.
 */
public interface IDoctorPresenter extends BasePresenter {
    void getDoctor();

    void getDoctorByLevel(String level);

    void getDoctorByProject(int projectId);

    void getDoctorByComment(String location);

    void search(String keyword, String location);

    void select(String province, String city, int projectId, String level, String orderBy, int page);

    void getDoctorRemote(String province, String city, int projectId, String level, String orderBy, int page);
}
