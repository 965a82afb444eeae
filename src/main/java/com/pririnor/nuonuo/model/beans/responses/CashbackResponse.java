/*
 * Adds to StatusBean one page of Cashback records with the Page that numbers it; both fields are
 * null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Cashback;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

/**
 * 返现明细
 */
public class CashbackResponse extends StatusBean {

	private List<Cashback> cashbacks;  // 返现记录
	private Page page;                 // 分页

	public List<Cashback> getCashbacks() {
		return cashbacks;
	}

	public void setCashbacks(List<Cashback> cashbacks) {
		this.cashbacks = cashbacks;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
