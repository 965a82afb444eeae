/*
 * Response body for withdrawal history: one page of Withdrawal records and its Page, added to the
 * inherited status fields; each field is null until its setter runs.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.Withdrawal;

import java.util.List;

/**
 * 提现明细
 */
public class WithdrawalResponse extends StatusBean {

	private List<Withdrawal> withdrawals;  // 提现记录
	private Page page;                     // 分页

	public List<Withdrawal> getWithdrawals() {
		return withdrawals;
	}

	public void setWithdrawals(List<Withdrawal> withdrawals) {
		this.withdrawals = withdrawals;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
