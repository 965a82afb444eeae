/*
 * Holds a single withdrawable amount as a double behind a getter and setter.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 钱包。
 */
public class Wallet {

	private double amount;  // 可提现金额

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
