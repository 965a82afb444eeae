/*
 * Response body holding a single share URL beside the inherited status fields.
 */
package com.pririnor.nuonuo.model.beans.responses;

/**
 * 分享地址
 */
public class ShareResponse extends StatusBean {

	private String url;  // 分享地址

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
