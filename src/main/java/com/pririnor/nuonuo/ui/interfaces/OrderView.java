/*
 * View contract for Order lists: showData for a whole list, addData for a batch with its Page.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

public interface OrderView extends ViewOperator {
    void showData(List<Order> data);
    void addData(List<Order> data, Page page);
}
