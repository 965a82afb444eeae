/*
 * Records one withdrawal as an account, an amount, a state code and two long time stamps, each
 * behind a plain getter and setter.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 一条提现记录。state：0 申请中，1 已完成，2 失败。
 */
public class Withdrawal {

	private String account;   // 提现账号
	private double amount;    // 提现金额
	/**
	 * Defaults to 0 on a new instance, the first of the three codes in the class comment.
	 */
	private int state;        // 提现状态
	/**
	 * Both times are stored as given; this class enforces no unit and no order between them.
	 */
	private long atCreation;  // 申请时间
	private long atUpdation;  // 更新时间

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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getAtCreation() {
		return atCreation;
	}

	public void setAtCreation(long atCreation) {
		this.atCreation = atCreation;
	}

	public long getAtUpdation() {
		return atUpdation;
	}

	public void setAtUpdation(long atUpdation) {
		this.atUpdation = atUpdation;
	}
}
