/*
 * Plain value holder for one user's credit record: a state code, statements text, apply, update
 * and validity times, and the credit amount, with a getter and setter per field.
 */
package com.pririnor.nuonuo.model.beans;

public class Credit {

	/**
	 * userId is a String here, unlike the int userId of AgentOrder, so matching the two needs a
	 * conversion.
	 */
	private String userId;			// 客户编号
	private int state;				// 授信状态
	private String statements;      // 授信声明
	/**
	 * The three times are bare longs, and no unit is fixed here.
	 */
	private long atApply;           // 授信申请时间
	private long atUpdation;        // 授信更新时间
	private long atValidity;        // 授信有效期
	private double credit;          // 授信金额


	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStatements() {
		return statements;
	}

	public void setStatements(String statements) {
		this.statements = statements;
	}

	public long getAtApply() {
		return atApply;
	}

	public void setAtApply(long atApply) {
		this.atApply = atApply;
	}

	public long getAtUpdation() {
		return atUpdation;
	}

	public void setAtUpdation(long atUpdation) {
		this.atUpdation = atUpdation;
	}

	public long getAtValidity() {
		return atValidity;
	}

	public void setAtValidity(long atValidity) {
		this.atValidity = atValidity;
	}

	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}
}
