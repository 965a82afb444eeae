/*
 * Tree of projects used for filtering, built by copying a Project and all its descendants into new
 * FilterProject nodes. The rest is getters, setters and a recursive toString.
 */
package com.pririnor.nuonuo.model.beans;

import com.pririnor.nuonuo.model.db.bean.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选用的项目，含子项目
 */
public class FilterProject {

	private int projectId;      //项目Id
	private int fatherId;       //父Id
	private String name;        //项目名称
	private String statements;  //项目描述
	private List<FilterProject> children;	//子项目

	/**
	 * Recurses once per child, so the copy mirrors the whole Project tree. getChildren must not
	 * return null at any level, because the for-each would throw; a leaf gets an empty list rather
	 * than null.
	 */
	public static FilterProject fromProject(Project project){
		FilterProject filterProject = new FilterProject();
		filterProject.setProjectId(project.getProjectId());
		filterProject.setFatherId(project.getFatherId());
		filterProject.setName(project.getName());
		filterProject.setStatements(project.getStatements());
		List<FilterProject> filterChildren = new ArrayList<>();
		for(Project child: project.getChildren()){
			filterChildren.add(FilterProject.fromProject(child));
		}
		filterProject.setChildren(filterChildren);
		return filterProject;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public int getFatherId() {
		return fatherId;
	}

	public void setFatherId(int fatherId) {
		this.fatherId = fatherId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatements() {
		return statements;
	}

	public void setStatements(String statements) {
		this.statements = statements;
	}

	public List<FilterProject> getChildren() {
		return children;
	}

	public void setChildren(List<FilterProject> children) {
		this.children = children;
	}

	@Override
	public String toString() {
		// children is printed through List.toString, which calls toString on each child, so the
		// output covers the whole subtree.
		return "FilterProject{" +
				"projectId=" + projectId +
				", fatherId=" + fatherId +
				", name='" + name + '\'' +
				", statements='" + statements + '\'' +
				", children=" + children +
				'}';
	}
}
