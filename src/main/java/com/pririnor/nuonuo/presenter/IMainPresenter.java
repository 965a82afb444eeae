/*
 * Presenter contract adding a single init call to the subscribe lifecycle.
 */
package com.pririnor.nuonuo.presenter;

public interface IMainPresenter extends BasePresenter {
    void init();
}
