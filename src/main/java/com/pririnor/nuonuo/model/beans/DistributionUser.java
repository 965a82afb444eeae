/*
 * Holds a user's nickname and phone as two strings, each behind a plain getter and setter with no
 * validation.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 代理或推荐列表里的一个用户。
 */
public class DistributionUser {

	private String nickname;  // 昵称
	private String phone;     // 手机号

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
