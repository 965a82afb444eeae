/*
 * Stores a place as three name strings plus a latitude and longitude pair, with no logic beyond
 * getters and setters.
 */
package com.pririnor.nuonuo.model.beans;

/**
 * 定位结果，上传给服务器的地理位置。
 */
public class LocationBean {

	private String province;   // 省
	private String city;       // 市
	private String district;   // 区
	/**
	 * Both coordinates default to 0.0, so an instance never given a location cannot be told apart
	 * from one at 0, 0 by these fields alone.
	 */
	private double latitude;   // 纬度
	private double longitude;  // 经度

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
