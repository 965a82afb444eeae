/*
 * Adds to StatusBean one page of Doctor objects from the db.bean package, and the Page carrying
 * its index; both are null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Doctor;

import java.util.List;

/**
 * 医生列表
 */
public class DoctorResponse extends StatusBean {

	private List<Doctor> doctors;  // 医生
	private Page page;             // 分页

	public List<Doctor> getDoctors() {
		return doctors;
	}

	public void setDoctors(List<Doctor> doctors) {
		this.doctors = doctors;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
