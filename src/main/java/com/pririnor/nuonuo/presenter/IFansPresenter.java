/*
 * Presenter contract for a paged fans list plus follow and unFollow by userId.
 */
package com.pririnor.nuonuo.presenter;

public interface IFansPresenter extends BasePresenter {
    void follow(String userId);

    void getFans(int page);

    void unFollow(String userId);
}
