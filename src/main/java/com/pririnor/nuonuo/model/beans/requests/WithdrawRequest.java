/*
 * Pairs the target account string with a double amount; nothing here checks that the amount is
 * positive.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 申请提现
 */
public class WithdrawRequest {

	private String account;  // 提现账号
	private double amount;   // 提现金额

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
