/*
 * Has the same Distribution list shape as AgentView but no showError: showData, plus addData with
 * a Page.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

public interface RecommendView extends ViewOperator{

    void showData(List<Distribution> data);

    void addData(List<Distribution> data, Page page);
}
