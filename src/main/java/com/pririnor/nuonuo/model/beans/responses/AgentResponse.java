/*
 * Adds to StatusBean a list of Distribution entries and a Page, both null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

/**
 * 代理列表和推荐列表
 */
public class AgentResponse extends StatusBean {

	private List<Distribution> distributions;  // 代理关系
	/**
	 * Tells which page index this list of distributions belongs to.
	 */
	private Page page;                         // 分页

	public List<Distribution> getDistributions() {
		return distributions;
	}

	public void setDistributions(List<Distribution> distributions) {
		this.distributions = distributions;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
