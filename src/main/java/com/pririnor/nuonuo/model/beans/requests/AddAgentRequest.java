/*
 * Carries only the phone number used to pick the user, through one getter and setter.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 添加代理：按手机号把一个已注册用户加为下级代理。
 */
public class AddAgentRequest {

	private String phone;  // 手机号

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
