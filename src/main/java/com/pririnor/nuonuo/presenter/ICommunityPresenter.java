package com.pririnor.nuonuo.presenter;

/**
 * Only getPostRemote is paged; searchPost pairs a keyword with a location.
 */
public interface ICommunityPresenter extends BasePresenter {
    void getPost();

    void getPostRemote(String categoryFirstId, String categorySecondId, int page);

    void getBanner();

    void getAd();

    void getBannerRemote();

    void searchPost(String keyword, String location);
}
