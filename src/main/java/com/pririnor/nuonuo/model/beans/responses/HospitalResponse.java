/*
 * Adds to StatusBean one page of Hospital objects from the db.bean package, plus its Page; both
 * stay null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Hospital;

import java.util.List;

/**
 * 医院列表
 */
public class HospitalResponse extends StatusBean {

	private List<Hospital> hospitals;  // 医院
	private Page page;                 // 分页

	public List<Hospital> getHospitals() {
		return hospitals;
	}

	public void setHospitals(List<Hospital> hospitals) {
		this.hospitals = hospitals;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
