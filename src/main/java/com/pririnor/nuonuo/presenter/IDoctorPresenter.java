package com.pririnor.nuonuo.presenter;

/**
 * select and getDoctorRemote share one parameter list: city, keywords, project id, title, comment,
 * page.
 */
public interface IDoctorPresenter extends BasePresenter {
    void getDoctor();

    void getDoctorByLevel(String level);

    void getDoctorByProject(int projectId);

    void getDoctorByComment(String comment);

    void search(String city, String keyword);

    void select(String city, String keywords, int projectId, String title, String comment, int page);

    void getDoctorRemote(String city, String keywords, int projectId, String title, String comment, int page);
}
