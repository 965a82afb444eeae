/*
 * Holds a phone number and a password as plain strings; nothing here hashes, trims or checks them.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 登录
 */
public class LoginRequest {

	private String phone;     // 手机号
	private String password;  // 密码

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
}
