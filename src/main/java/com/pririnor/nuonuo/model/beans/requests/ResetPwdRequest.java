/*
 * Carries a phone number, the new password and a verify code as three strings behind getters and
 * setters, with no checks between them.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 重置密码
 */
public class ResetPwdRequest {

	private String phone;       // 手机号
	private String password;    // 新密码
	private String verifyCode;  // 验证码

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
