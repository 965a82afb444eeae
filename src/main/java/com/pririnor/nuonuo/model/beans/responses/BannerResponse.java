/*
 * Adds to StatusBean a list of Banner objects from the db.bean package rather than BannerBean; it
 * is null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.db.bean.Banner;

import java.util.List;

/**
 * 轮播图
 */
public class BannerResponse extends StatusBean {

	private List<Banner> banners;  // 轮播图

	public List<Banner> getBanners() {
		return banners;
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
	}
}
