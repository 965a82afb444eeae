/*
 * Carries one feedback text string, read and written through a plain getter and setter.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 问题反馈
 */
public class FeedbackRequest {

	private String content;  // 反馈内容

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
