/*
 * Holds the profile fields to change, as strings plus an int gender and a long birthday.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 更新个人信息。gender 为 -1、birthday 为 -1 表示不修改。
 */
public class UpdateUserInfoRequest {

	private String nickname;       // 昵称
	private String avatar;         // 头像地址
	/**
	 * Both gender and birthday start at 0, not -1, so a caller who wants to leave them unchanged
	 * must set -1 explicitly.
	 */
	private int gender;            // 性别
	private long birthday;         // 生日
	private String recommendCode;  // 推荐码

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
}
