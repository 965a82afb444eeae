package com.pririnor.nuonuo.custom.interfaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * 筛选列表项点击接口
 */
public interface OnFilterListItemClickListener {

	/**
	 * Called when an item has been clicked.
	 */
	void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
