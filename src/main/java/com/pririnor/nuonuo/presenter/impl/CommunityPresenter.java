/*
 * Drives a CommunityView with posts and banners, reading stored data first and falling back to the
 * network. subscribe binds the repository and builds every callback, and each fetch method
 * forwards the matching field, so subscribe must run before any fetch. When stored posts are empty
 * the view is asked to load; when stored banners are empty, getBannerRemote is triggered. Remote
 * post and search results replace the list on page 1 and append otherwise. A token-invalid error
 * code sends the view to invalid.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.BannerBean;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ICommunityRepository;
import com.pririnor.nuonuo.model.repository.impl.CommunityRepository;
import com.pririnor.nuonuo.presenter.ICommunityPresenter;
import com.pririnor.nuonuo.ui.interfaces.CommunityView;

import java.util.List;

public class CommunityPresenter implements ICommunityPresenter {

    private CommunityView view;
    private ICommunityRepository repository;
    private ICommunityRepository.GetPostCallback getPostCallback;
    private ICommunityRepository.GetPostRemoteCallback getPostRemoteCallback;
    private ICommunityRepository.GetBannerCallback getBannerCallback;
    private ICommunityRepository.GetBannerCallback adCallback;
    private ICommunityRepository.GetPostRemoteCallback searchCallback;
    private ICommunityRepository.GetBannerRemoteCallback getBannerRemoteCallback;

    public CommunityPresenter(CommunityView view) {
        this.view = view;
        repository = new CommunityRepository();
    }

    @Override
    public void getPost() {
        repository.getPost(getPostCallback);
    }

    @Override
    public void getPostRemote(String city, String keyword, int page) {
        // The progress shown here is hidden by both the success and error branches of
        // getPostRemoteCallback.
        view.showProgress();
        repository.getPostRemote(city, keyword, page, getPostRemoteCallback);
    }

    @Override
    public void getBanner() {
        repository.getBanner(getBannerCallback);
    }

    @Override
    public void getBannerRemote() {
        repository.getBannerRemote(getBannerRemoteCallback);
    }

    @Override
    public void getAd() {
        repository.getAd(adCallback);
    }

    @Override
    public void searchPost(String city, String keywords) {
        repository.searchPost(city, keywords, searchCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();
        // Stored posts: a non-empty list is shown at once, and an empty one leaves fetching to the
        // view through load.
        this.getPostCallback = results -> {
            view.hideProgress();
            if (results.size() > 0) {
                view.showData(results);
            } else {
                view.load();
            }
        };
        getPostRemoteCallback = new ICommunityRepository.GetPostRemoteCallback() {
            @Override
            public void success(List<Post> results, Page page) {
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
                // Any other error code only hides the progress indicator and tells the user
                // nothing.
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };
        // An empty stored banner list chains straight into getBannerRemote, whose callback then
        // fills the header with the network result.
        this.getBannerCallback = results -> {
            view.hideProgress();
            if (results.size() > 0) {
                view.initHeader(results);
            } else {
                getBannerRemote();
            }
        };

        this.getBannerRemoteCallback = new ICommunityRepository.GetBannerRemoteCallback() {
            @Override
            public void success(List<BannerBean> results) {
                view.hideProgress();
                view.initHeader(results);
            }

            @Override
            public void error(int code) {
                view.hideProgress();
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };

        // Ad results are accepted and ignored, so getAd produces no change in the view.
        this.adCallback = results -> {
        };
        // Handles search results the same way as remote posts: page 1 replaces, later pages
        // append, and a token-invalid code calls invalid.
        this.searchCallback = new ICommunityRepository.GetPostRemoteCallback() {
            @Override
            public void success(List<Post> results, Page page) {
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
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        // Clears the post, banner and search callbacks built in subscribe; a later subscribe
        // rebuilds them.
        repository.onUnBind();
        this.getPostCallback = null;
        this.getPostRemoteCallback = null;
        this.getBannerCallback = null;
        this.getBannerRemoteCallback = null;
        this.searchCallback = null;
    }
}
