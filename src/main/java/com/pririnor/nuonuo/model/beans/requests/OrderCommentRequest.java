/*
 * Combines the review text with a list of tag ids for one order review.
 */
package com.pririnor.nuonuo.model.beans.requests;

import java.util.List;

/**
 * 订单评价
 */
public class OrderCommentRequest {

	private String content;          // 评价内容
	/**
	 * Holds several tag ids as a List of Integer; it is null until set, and nothing here rejects
	 * duplicates.
	 */
	private List<Integer> headerId;  // 评价标签编号

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<Integer> getHeaderId() {
		return headerId;
	}

	public void setHeaderId(List<Integer> headerId) {
		this.headerId = headerId;
	}
}
