/*
 * Holds the verification form fields as five private values with plain getters and setters and no
 * checks.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 实名认证：用户填写的 Identifier 字段。type 1 学生（填学校），2 非学生。
 */
public class AuthRequest {

	/**
	 * A new instance holds 0, which matches neither the student code nor the non-student code.
	 */
	private int type;             // 认证类型
	private String name;          // 真实姓名
	private String idCardNumber;  // 身份证号
	private String phone;         // 手机号
	/**
	 * Stays null unless set; the class comment ties it to the student type only.
	 */
	private String school;        // 学校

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
