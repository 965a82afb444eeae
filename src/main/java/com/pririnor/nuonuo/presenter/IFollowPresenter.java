/*
 * Presenter contract for a paged follow list plus follow and unFollow by userId.
 */
package com.pririnor.nuonuo.presenter;

public interface IFollowPresenter extends BasePresenter {
    void getFollow(int page);

    void follow(String userId);

    void unFollow(String userId);
}
