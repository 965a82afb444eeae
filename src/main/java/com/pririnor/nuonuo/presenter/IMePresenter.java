/*
 * Presenter contract for the profile screen: initial data, recommend, credit and auth lookups.
 */
package com.pririnor.nuonuo.presenter;

public interface IMePresenter extends BasePresenter {
    void initData();

    void getRecommend();

    void getCredit();

    void getAuth();
}
