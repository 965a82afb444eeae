/*
 * Holds the three registration inputs as plain strings: a phone number, the verify code for it and
 * a recommend code.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 注册
 */
public class RegisterRequest {

	private String phone;          // 手机号
	private String verifyCode;     // 验证码
	/**
	 * Null unless a caller sets it.
	 */
	private String recommendCode;  // 推荐码

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
}
