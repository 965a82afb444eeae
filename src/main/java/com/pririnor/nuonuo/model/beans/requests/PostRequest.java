/*
 * Holds a post's editable fields: body text, the before and after texts with their example images,
 * hospital and doctor ids, project trees, price and city. Values are stored as given, with no
 * checks and no link between fields.
 */
package com.pririnor.nuonuo.model.beans.requests;

import com.pririnor.nuonuo.model.beans.BaseProjectParam;
import com.pririnor.nuonuo.model.db.bean.PostExample;

import java.util.List;

/**
 * 发帖／修改帖子：用户写的 Post 字段。
 */
public class PostRequest {

	private String content;                   // 内容
	private String beforeContent;             // 术前描述
	private String afterContent;              // 术后描述
	/**
	 * A single PostExample object from the db.bean package carries the images; it is null until
	 * set.
	 */
	private PostExample example;              // 术前术后图片
	/**
	 * Both ids are ints and stay 0 when not chosen.
	 */
	private int hospitalId;                   // 医院编号
	private int doctorId;                     // 医生编号
	private List<BaseProjectParam> projects;  // 项目
	/**
	 * Price is a double, so it takes binary floating-point rounding: for example, 0.1 plus 0.2 is
	 * not exactly 0.3.
	 */
	private double price;                     // 价格
	private String city;                      // 城市

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBeforeContent() {
		return beforeContent;
	}

	public void setBeforeContent(String beforeContent) {
		this.beforeContent = beforeContent;
	}

	public String getAfterContent() {
		return afterContent;
	}

	public void setAfterContent(String afterContent) {
		this.afterContent = afterContent;
	}

	public PostExample getExample() {
		return example;
	}

	public void setExample(PostExample example) {
		this.example = example;
	}

	public int getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public List<BaseProjectParam> getProjects() {
		return projects;
	}

	public void setProjects(List<BaseProjectParam> projects) {
		this.projects = projects;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
