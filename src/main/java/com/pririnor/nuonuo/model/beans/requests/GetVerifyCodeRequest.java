/*
 * Pairs a phone number with an int code type; this class gives no meaning to the type values.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 获取验证码
 */
public class GetVerifyCodeRequest {

	private String phone;  // 手机号
	private int type;      // 验证码类型

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
