/*
 * Response body of the resource-initialisation call: besides the inherited status, it bundles the
 * lists a client needs up front, namely banners, projects, cities, doctor titles, hospitals and
 * comment tags, together with a Page. Each field starts null and is filled only through its own
 * setter, so a getter returns null for any part the response never set. Banner, Project, Hospital
 * and CommentHeader are the same RealmObject classes that the local database stores.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Banner;
import com.pririnor.nuonuo.model.db.bean.CommentHeader;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Project;

import java.util.List;

/**
 * 资源初始化
 */
public class InitResponse extends StatusBean {

	private List<Banner> banners;                // 轮播图
	private List<Project> projects;              // 项目
	/**
	 * Cities and doctor titles arrive as bare strings here, not as the City and DoctorTitle model
	 * objects that carry the same values as their keys.
	 */
	private List<String> cities;                 // 城市
	private List<String> doctorTitles;           // 医生职称
	private List<Hospital> hospitals;            // 医院
	private List<CommentHeader> commentHeaders;  // 评价标签
	private Page page;                           // 分页

	public List<Banner> getBanners() {
		return banners;
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
	}

	public List<Project> getProjects() {
		return projects;
	}

	public void setProjects(List<Project> projects) {
		this.projects = projects;
	}

	public List<String> getCities() {
		return cities;
	}

	public void setCities(List<String> cities) {
		this.cities = cities;
	}

	public List<String> getDoctorTitles() {
		return doctorTitles;
	}

	public void setDoctorTitles(List<String> doctorTitles) {
		this.doctorTitles = doctorTitles;
	}

	public List<Hospital> getHospitals() {
		return hospitals;
	}

	public void setHospitals(List<Hospital> hospitals) {
		this.hospitals = hospitals;
	}

	public List<CommentHeader> getCommentHeaders() {
		return commentHeaders;
	}

	public void setCommentHeaders(List<CommentHeader> commentHeaders) {
		this.commentHeaders = commentHeaders;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
