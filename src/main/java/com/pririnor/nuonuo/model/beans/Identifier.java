/*
 * Carries one user's identity verification record, with a user id, numeric state and type codes,
 * and the personal fields entered for it, all as plain getters and setters.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 实名认证信息。state：0 未认证，1 审核中，2 未通过，3 已认证；type：1 学生，2 非学生。
 */
public class Identifier {

	private String userId;        // 用户编号
	/**
	 * A new instance holds 0 here, which the class comment's scale reads as not yet verified.
	 */
	private int state;            // 认证状态
	/**
	 * A new instance holds 0, a value outside the two codes the class comment lists.
	 */
	private int type;             // 认证类型
	private String name;          // 真实姓名
	private String idCardNumber;  // 身份证号
	private String phone;         // 手机号
	private String school;        // 学校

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}
}
