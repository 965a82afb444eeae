/*
 * Describes a project as a tree: each node carries an int id and an optional list of child nodes
 * of the same type.
 */
package com.pririnor.nuonuo.model.beans;

import java.util.List;

/**
 * 预约和发帖提交的项目，含子项目。
 */
public class BaseProjectParam {

	private int projectId;                    // 项目Id
	/**
	 * Null on a new instance until set, so a node without children may hold null rather than an
	 * empty list; nothing limits the depth.
	 */
	private List<BaseProjectParam> children;  // 子项目

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public List<BaseProjectParam> getChildren() {
		return children;
	}

	public void setChildren(List<BaseProjectParam> children) {
		this.children = children;
	}
}
