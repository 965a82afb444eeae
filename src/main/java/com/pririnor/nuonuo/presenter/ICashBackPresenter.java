/*
 * Presenter contract adding a paged cash-back fetch to the subscribe lifecycle.
 */
package com.pririnor.nuonuo.presenter;

public interface ICashBackPresenter extends BasePresenter{
    void getCashBack(int page);
}
