/*
 * Adds to StatusBean one page of BasicUserObject users with its Page, both null until set; nothing
 * in the class marks which kind of list it holds.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;

import java.util.List;

/**
 * 粉丝／关注列表
 */
public class ContactResponse extends StatusBean {

	private List<BasicUserObject> contacts;  // 用户
	private Page page;                       // 分页

	public List<BasicUserObject> getContacts() {
		return contacts;
	}

	public void setContacts(List<BasicUserObject> contacts) {
		this.contacts = contacts;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
