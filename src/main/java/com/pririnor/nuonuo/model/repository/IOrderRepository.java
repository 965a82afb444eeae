/*
 * Offers three paged order queries that share GetOrderCallback, so one callback instance can serve
 * any of them.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

public interface IOrderRepository extends BaseRepository
{
    /**
     * Each method passes forPage to select a page, and the list comes back with its Page.
     */
    void getOrders(int forPage,GetOrderCallback callback);

    void getOrdering(int forPage,GetOrderCallback callback);

    void getOrderDone(int forPage,GetOrderCallback callback);

    interface GetOrderCallback {
        void success(List<Order> orders, Page pages);
        void error(int code);
    }
}
