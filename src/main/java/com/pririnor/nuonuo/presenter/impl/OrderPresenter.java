/*
 * Loads three order lists (all orders, in progress, and done), each through its own
 * OrderRepository method and callback, and pages them into one OrderView. The callbacks are built
 * in subscribe() after the repository is bound. They share the same page rule: index 1 replaces
 * the list and a higher index appends. subscribe() must run first, because the request methods
 * pass the callback fields as they stand.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.repository.IOrderRepository;
import com.pririnor.nuonuo.model.repository.impl.OrderRepository;
import com.pririnor.nuonuo.presenter.IOrderPresenter;
import com.pririnor.nuonuo.ui.interfaces.OrderView;

import java.util.List;

public class OrderPresenter implements IOrderPresenter {
    private OrderView view;
    private IOrderRepository repository;

    /**
     * The three callbacks write to the same view, so each page-1 reply replaces whatever list
     * another callback put there.
     */
    private IOrderRepository.GetOrderCallback callback;
    private IOrderRepository.GetOrderCallback ingCallback;
    private IOrderRepository.GetOrderCallback doneCallback;

    public OrderPresenter(OrderView view) {
        this.view = view;
        repository = new OrderRepository();
    }

    @Override
    public void getOrders(int page) {
        // Page numbers pass straight through; the reply's own page index decides whether the view
        // replaces or appends.
        repository.getOrders(page, callback);
    }

    @Override
    public void getOrdering(int page) {
        repository.getOrdering(page, ingCallback);
    }

    @Override
    public void getOrderDone(int page) {
        repository.getOrderDone(page, doneCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();

        callback = new IOrderRepository.GetOrderCallback() {
            @Override
            public void success(List<Order> orders, Page page) {
                // Index 1 replaces the list and any index above 1 appends; for example, 2 adds to
                // page 1. An index of 0 or below is ignored.
                if (page.getIndex() == 1) {
                    view.showData(orders);
                } else if (page.getIndex() > 1) {
                    view.addData(orders, page);
                }
            }

            @Override
            public void error(int code) {
                // Only the all-orders load reports errors, showing the raw code as text; the
                // in-progress and done loads drop theirs.
                view.showMessage(code+"");
            }
        };

        ingCallback = new IOrderRepository.GetOrderCallback() {
            @Override
            public void success(List<Order> orders, Page page) {
                // The in-progress list uses the same page rule: 1 replaces, above 1 appends, 0 or
                // below does nothing.
                if (page.getIndex() == 1) {
                    view.showData(orders);
                } else if (page.getIndex() > 1) {
                    view.addData(orders, page);
                }
            }

            @Override
            public void error(int code) {
            }
        };

        doneCallback = new IOrderRepository.GetOrderCallback() {
            @Override
            public void success(List<Order> orders, Page page) {
                // The done list applies the same page rule as the other two callbacks.
                if (page.getIndex() == 1) {
                    view.showData(orders);
                } else if (page.getIndex() > 1) {
                    view.addData(orders, page);
                }
            }

            @Override
            public void error(int code) {
            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        callback = null;
    }
}
