/*
 * Gathers one appointment: the booking name and phone, where it came from, which projects, the
 * hospital and doctor, and options such as instalment and a recommend code. The class only holds
 * the values; nothing here checks that the id matching from is the one filled in.
 */
package com.pririnor.nuonuo.model.beans.requests;

import com.pririnor.nuonuo.model.beans.BaseProjectParam;

import java.util.List;

/**
 * 预约。from：0 来自帖子（postId），1 来自特卖（offerId），2 来自医生（doctorId）。
 */
public class AppointmentRequest {

	private String name;                      // 姓名
	/**
	 * Selects which of postId, offerId or doctorId identifies the source; a new instance holds 0,
	 * the post case, while postId is still null.
	 */
	private int from;                         // 来源
	/**
	 * A list of project trees; each BaseProjectParam may carry its own children.
	 */
	private List<BaseProjectParam> projects;  // 项目
	private int hospitalId;                   // 医院编号
	private int doctorId;                     // 医生编号
	private String postId;                    // 帖子编号
	private String offerId;                   // 特卖编号
	private String phone;                     // 手机号
	/**
	 * Defaults to false, so an appointment is not an instalment one unless set.
	 */
	private boolean instalment;               // 是否分期
	private String recommendCode;             // 推荐码

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public List<BaseProjectParam> getProjects() {
		return projects;
	}

	public void setProjects(List<BaseProjectParam> projects) {
		this.projects = projects;
	}

	public int getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isInstalment() {
		return instalment;
	}

	public void setInstalment(boolean instalment) {
		this.instalment = instalment;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
}
