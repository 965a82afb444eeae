/*
 * Presenter contract for posts, banners and ads, with plain and Remote fetch variants and a
 * city-and-keyword search.
 */
package com.pririnor.nuonuo.presenter;

public interface ICommunityPresenter extends BasePresenter {
    void getPost();

    void getPostRemote(String city, String keyword, int page);

    void getBanner();

    void getAd();

    void getBannerRemote();

    void searchPost(String city, String keywords);
}
