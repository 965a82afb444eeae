/*
 * Response body for the project list: one page of Project model objects with a Page for the
 * paging, beside the inherited status fields; each stays null until its setter runs.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Project;

import java.util.List;

/**
 * 项目列表
 */
public class ProjectResponse extends StatusBean {

	private List<Project> projects;  // 项目
	private Page page;               // 分页

	public List<Project> getProjects() {
		return projects;
	}

	public void setProjects(List<Project> projects) {
		this.projects = projects;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
