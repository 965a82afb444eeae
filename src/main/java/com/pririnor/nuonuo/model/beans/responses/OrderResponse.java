/*
 * Response body for the order list: the Order objects of one page plus its Page, beside the
 * inherited status fields; both stay null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

/**
 * 订单列表
 */
public class OrderResponse extends StatusBean {

	private List<Order> orders;  // 订单
	private Page page;           // 分页

	public List<Order> getOrders() {
		return orders;
	}

	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
