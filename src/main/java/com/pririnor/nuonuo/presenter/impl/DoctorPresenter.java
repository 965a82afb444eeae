/*
 * Feeds a DoctorView with doctor lists from local storage or from the network, with filtering by
 * project, title and comment, plus search and a combined select query. subscribe binds the
 * repository and builds the seven callbacks that the fetch methods pass along, so it must run
 * before any of them; unSubscribe unbinds and clears all seven. Paged callbacks replace the list
 * on page 1 and append on later pages, while the project and title callbacks always replace. Every
 * callback hides the progress indicator, and errors do nothing else.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.repository.IDoctorRepository;
import com.pririnor.nuonuo.model.repository.impl.DoctorRepository;
import com.pririnor.nuonuo.presenter.IDoctorPresenter;
import com.pririnor.nuonuo.ui.interfaces.DoctorView;

import java.util.List;

public class DoctorPresenter implements IDoctorPresenter {

    private DoctorView view;
    private IDoctorRepository repository;
    private IDoctorRepository.GetDoctorCallback getDoctorCallback;
    private IDoctorRepository.GetDoctorRemoteCallback getDoctorRemoteCallback;
    private IDoctorRepository.GetDoctorRemoteCallback getDoctorByCommentCallback;
    private IDoctorRepository.GetDoctorCallback getDoctorByProCallback;
    private IDoctorRepository.GetDoctorCallback getDoctorByTitleCallback;
    private IDoctorRepository.GetDoctorRemoteCallback searchCallback;
    private IDoctorRepository.GetDoctorRemoteCallback selectCallabck;

    public DoctorPresenter(DoctorView view) {
        this.view = view;
        repository = new DoctorRepository();
    }


    @Override
    public void getDoctor() {
        repository.getDoctors(getDoctorCallback);
    }

    @Override
    public void getDoctorRemote(String city, String keywords, int projectId, String title, String comment, int page) {
        view.showProgress();
        repository.getDoctorRemote(city, keywords, projectId, title, comment, page, getDoctorRemoteCallback);
    }

    @Override
    public void getDoctorByProject(int projectId) {
        view.showProgress();
        repository.getDoctorByProject(projectId, getDoctorByProCallback);
    }

    @Override
    public void getDoctorByLevel(String level) {
        // The level string goes to the repository's title lookup, so its results arrive through
        // getDoctorByTitleCallback.
        view.showProgress();
        repository.getDoctorByTitle(level, getDoctorByTitleCallback);
    }

    @Override
    public void getDoctorByComment(String comment) {
        view.showProgress();
        repository.getDoctorByComment(comment, getDoctorByCommentCallback);
    }

    @Override
    public void search(String city, String keyword) {
        view.showProgress();
        repository.searchDoctor(city, keyword, searchCallback);
    }

    @Override
    public void select(String city, String keywords, int projectId, String title, String comment, int page) {
        // Unlike the other network fetches, select shows no progress first, though selectCallabck
        // still calls hideProgress when it completes.
        repository.selected(city, keywords, projectId, title, comment, page, selectCallabck);
    }

    @Override
    public void subscribe() {
        repository.onBind();
        // Stored doctors are shown when present; an empty list hands over to the view's load.
        getDoctorCallback = results -> {
            view.hideProgress();
            if (results.size() > 0) {
                view.showData(results);
            } else {
                view.load();
            }
        };
        getDoctorRemoteCallback = new IDoctorRepository.GetDoctorRemoteCallback() {
            @Override
            public void success(List<Doctor> results, Page page) {
                System.out.println(results.toString());
                System.out.println(page.toString());
                view.hideProgress();
                if (page.getIndex() == 1) {
                    view.showData(results);
                } else {
                    // An empty later page is skipped, so reaching the end (page 3 with no rows,
                    // say) leaves the list as it is. The comment, search and select callbacks pass
                    // even empty pages to addData.
                    if (results.size() != 0) {
                        view.addData(results, page);
                    }
                }
            }

            @Override
            public void error(int code) {
                view.hideProgress();
            }
        };
        getDoctorByCommentCallback = new IDoctorRepository.GetDoctorRemoteCallback() {
            @Override
            public void success(List<Doctor> results, Page page) {
                view.hideProgress();
                if (page.getIndex() == 1) {
                    view.showData(results);
                } else {
                    view.addData(results, page);
                }
            }

            @Override
            public void error(int code) {
                view.hideProgress();
            }
        };
        // Project and title lookups carry no Page, so their results always replace the whole list.
        getDoctorByProCallback = (results) -> {
            view.hideProgress();
            view.showData(results);
        };
        getDoctorByTitleCallback = (results) -> {
            view.hideProgress();
            view.showData(results);
        };
        searchCallback = new IDoctorRepository.GetDoctorRemoteCallback() {
            @Override
            public void success(List<Doctor> results, Page page) {
                view.hideProgress();
                if (page.getIndex() == 1) {
                    view.showData(results);
                } else {
                    view.addData(results, page);
                }
            }

            @Override
            public void error(int code) {
                view.hideProgress();
            }
        };
        selectCallabck = new IDoctorRepository.GetDoctorRemoteCallback() {
            @Override
            public void success(List<Doctor> results, Page page) {
                view.hideProgress();
                if (page.getIndex() == 1) {
                    view.showData(results);
                } else {
                    view.addData(results, page);
                }
            }

            @Override
            public void error(int code) {
                view.hideProgress();
            }
        };
    }

    @Override
    public void unSubscribe() {
        // Unbinds first, then clears all seven callbacks; subscribe rebuilds them.
        repository.onUnBind();
        getDoctorCallback = null;
        getDoctorRemoteCallback = null;
        getDoctorByCommentCallback = null;
        getDoctorByProCallback = null;
        getDoctorByTitleCallback = null;
        searchCallback = null;
        selectCallabck = null;
    }
}
