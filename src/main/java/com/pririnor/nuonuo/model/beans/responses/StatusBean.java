/*
 * Base of every response class here: a status code and a status message with plain getters and
 * setters and no checks on either.
 */
package com.pririnor.nuonuo.model.beans.responses;

/**
 * 所有接口返回的状态。statusCode 5000 为成功，4001 为 token 失效。
 */
public class StatusBean {

	/**
	 * An int field defaults to 0 when a response never sets it, which is neither of the two codes
	 * named above.
	 */
	private int statusCode;     // 状态码
	private String statusInfo;  // 状态信息

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}
}
