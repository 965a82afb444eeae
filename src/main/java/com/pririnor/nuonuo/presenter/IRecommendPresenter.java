/*
 * Presenter contract adding a paged recommend fetch to the subscribe lifecycle.
 */
package com.pririnor.nuonuo.presenter;

public interface IRecommendPresenter extends BasePresenter {
    void getRecommend(int page);
}
