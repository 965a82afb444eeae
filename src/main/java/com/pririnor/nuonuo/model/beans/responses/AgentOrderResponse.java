/*
 * Adds to StatusBean a list of AgentOrder entries, exposed through a getter and setter and null
 * until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.AgentOrder;

import java.util.List;

/**
 * 代理订单列表
 */
public class AgentOrderResponse extends StatusBean {

	private List<AgentOrder> orders;  // 订单

	public List<AgentOrder> getOrders() {
		return orders;
	}

	public void setOrders(List<AgentOrder> orders) {
		this.orders = orders;
	}
}
