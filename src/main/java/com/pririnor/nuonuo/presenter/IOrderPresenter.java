/*
 * Presenter contract with three paged fetches: all orders, ordering and done.
 */
package com.pririnor.nuonuo.presenter;

public interface IOrderPresenter extends BasePresenter {
    void getOrders(int page);

    void getOrdering(int page);

    void getOrderDone(int page);
}
