/*
 * Response body for the post list: one page of Post model objects and its Page, added to the
 * inherited status code and message; both are null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;

import java.util.List;

/**
 * 帖子列表
 */
public class PostsResponse extends StatusBean {

	private List<Post> posts;  // 帖子
	private Page page;         // 分页

	public List<Post> getPosts() {
		return posts;
	}

	public void setPosts(List<Post> posts) {
		this.posts = posts;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
