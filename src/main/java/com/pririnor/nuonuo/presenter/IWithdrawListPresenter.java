/*
 * Presenter contract adding a paged withdrawal-list fetch to the subscribe lifecycle.
 */
package com.pririnor.nuonuo.presenter;

public interface IWithdrawListPresenter extends BasePresenter{
    void getWithdraw(int page);
}
