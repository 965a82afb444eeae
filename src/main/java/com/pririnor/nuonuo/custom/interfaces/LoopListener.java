/*
 * Callback that receives the position of an item when it is selected.
 */
package com.pririnor.nuonuo.custom.interfaces;

/**
 * 循环选择接口
 */
public interface LoopListener {
	public void onItemSelect(int position);
}
