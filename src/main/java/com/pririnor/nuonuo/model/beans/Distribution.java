/*
 * Pairs an agent level and a recommend code with a list of DistributionUser entries, all plain
 * fields behind getters and setters.
 */
package com.pririnor.nuonuo.model.beans;

import java.util.List;

/**
 * 代理／推荐关系。type 为代理级别 1-3，children 为其下的用户（Gson 给出的 ArrayList，可追加）。
 */
public class Distribution {

	private int type;                         // 代理类型
	private String recommendCode;             // 推荐码
	/**
	 * Null on a new instance until setChildren is called; getChildren hands back the stored list
	 * itself, so changes through it change this object.
	 */
	private List<DistributionUser> children;  // 下级用户

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

	public List<DistributionUser> getChildren() {
		return children;
	}

	public void setChildren(List<DistributionUser> children) {
		this.children = children;
	}
}
