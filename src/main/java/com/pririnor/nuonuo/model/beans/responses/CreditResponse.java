/*
 * Adds to StatusBean a single Credit object, null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Credit;

/**
 * 诺诺信用
 */
public class CreditResponse extends StatusBean {

	private Credit credit;  // 信用

	public Credit getCredit() {
		return credit;
	}

	public void setCredit(Credit credit) {
		this.credit = credit;
	}
}
