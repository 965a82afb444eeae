/*
 * Login response body: the inherited status plus the user id and token, each null unless its
 * setter has filled it.
 */
package com.pririnor.nuonuo.model.beans.responses;

/**
 * 登录
 */
public class LoginResponse extends StatusBean {

	private String userId;  // 用户编号
	private String token;   // token

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
