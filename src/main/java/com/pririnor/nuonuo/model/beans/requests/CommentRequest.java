/*
 * Carries one content string for a comment or reply, through a getter and setter.
 */
package com.pririnor.nuonuo.model.beans.requests;

/**
 * 帖子评论／回复
 */
public class CommentRequest {

	private String content;  // 评论内容

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
