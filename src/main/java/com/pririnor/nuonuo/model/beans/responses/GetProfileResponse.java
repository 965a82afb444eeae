/*
 * Adds to StatusBean one Profile object from the db.bean package, null until set.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.db.bean.Profile;

/**
 * 个人信息
 */
public class GetProfileResponse extends StatusBean {

	private Profile profile;  // 个人信息

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}
}
