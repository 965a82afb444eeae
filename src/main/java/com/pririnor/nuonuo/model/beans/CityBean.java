/*
 * Wraps a single city name string, read and written through one getter and setter.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 城市列表的一项，由本地 City 复制而来。
 */
public class CityBean {

	private String city;  // 城市名

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
