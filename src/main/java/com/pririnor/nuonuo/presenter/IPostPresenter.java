/*
 * Presenter contract for paged posts, either the user's own or a given user's, plus follow and
 * unFollow by userId.
 */
package com.pririnor.nuonuo.presenter;

public interface IPostPresenter extends BasePresenter {
    void getMyPost(int page);

    void follow(String userId);

    void unFollow(String userId);

    void getUserPost(String userId,int page);
}
