/*
 * Carries one password string through a plain getter and setter.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 设置密码
 */
public class SetPwdRequest {

	private String password;  // 密码

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
