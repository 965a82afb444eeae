package com.pririnor.nuonuo.custom.interfaces;

/**
 * 筛选列表选择项目接口
 */
public interface OnFilterListItemSelectListener {
	/**
	 * item被选中时调用
	 * @param filterItem the selected item
	 * @param position the selected item position
	 */
	void onFilterListItemSelected(Object filterItem, int position);
}
