/*
 * Holds one banner entry as six private fields, each read and written through a plain getter and
 * setter pair with no checks or conversion.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 轮播图／广告，字段与本地 Banner 相同，不依赖 Realm。priority 为 0 是轮播图，其他是广告。
 */
public class BannerBean {

	private String bannerId;     // 编号
	private String image;        // 图片地址
	private String referenceId;  // 关联的帖子／特卖／医生编号
	private String url;          // 链接
	/**
	 * An instance whose priority is never set holds 0, so under the class comment's rule it counts
	 * as a carousel image.
	 */
	private int priority;        // 优先级
	/**
	 * No type values are given meaning in this class; a new instance holds 0.
	 */
	private int type;            // 类型

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
