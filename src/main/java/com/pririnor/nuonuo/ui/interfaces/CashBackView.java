/*
 * View contract for Cashback lists: showData takes a whole list, addData a batch with its Page.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Cashback;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

public interface CashBackView extends ViewOperator {
    void showData(List<Cashback> data);
    void addData(List<Cashback> data, Page page);
}
