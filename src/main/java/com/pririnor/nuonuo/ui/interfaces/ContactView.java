/*
 * View contract for BasicUserObject lists: showData for a whole list, addData for a batch plus its
 * Page.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;

import java.util.List;

public interface ContactView extends ViewOperator{
        void showData(List<BasicUserObject> data);
        void addData(List<BasicUserObject> data, Page page);
}
