/*
 * Plain, non-persisted value holder for one cashback entry: an id, the affected user, a type code,
 * a creation time and an amount, each with a getter and setter.
 */
package com.pririnor.nuonuo.model.beans;

import com.pririnor.nuonuo.model.db.bean.BasicUserObject;

public class Cashback {

	private String cashbackId;          // 交易ID
	private BasicUserObject user;		// 发生变化的用户
	private int type;       			// 类型
	private long atCreation;        	// 创建时间
	private double amount;	            // 变化数目

	public String getCashbackId() {
		return cashbackId;
	}

	public void setCashbackId(String cashbackId) {
		this.cashbackId = cashbackId;
	}

	public BasicUserObject getUser() {
		return user;
	}

	/**
	 * Stores the given user object itself, so later changes to that object show through this
	 * entry.
	 */
	public void setUser(BasicUserObject user) {
		this.user = user;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getAtCreation() {
		return atCreation;
	}

	public void setAtCreation(long atCreation) {
		this.atCreation = atCreation;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
