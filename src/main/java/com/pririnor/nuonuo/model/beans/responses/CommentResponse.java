/*
 * Adds to StatusBean one page of Comment objects from the db.bean package, plus the Page giving
 * its index; both are null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Comment;

import java.util.List;

/**
 * 帖子评论列表
 */
public class CommentResponse extends StatusBean {

	private List<Comment> comments;  // 评论
	private Page page;               // 分页

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
