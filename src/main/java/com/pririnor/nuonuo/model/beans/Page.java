/*
 * Carries the page index of a list result and prints it in toString.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 分页信息，列表接口随数据一起返回。index 为本次返回的页码，从 1 开始。
 */
public class Page {

	private int index;  // 当前页码

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * For index 3 this gives Page{index=3}.
	 */
	@Override
	public String toString() {
		return "Page{" +
				"index=" + index +
				'}';
	}
}
