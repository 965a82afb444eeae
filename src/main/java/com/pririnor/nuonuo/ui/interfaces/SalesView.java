/*
 * View contract for SpecialOffer lists: a no-argument load, showData for a whole list, and addData
 * with a Page.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;

import java.util.List;

public interface SalesView extends ViewOperator {

    void load();

    void showData(List<SpecialOffer> data);

    void addData(List<SpecialOffer> data, Page page);

}
