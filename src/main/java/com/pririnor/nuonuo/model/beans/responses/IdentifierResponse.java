/*
 * Response body carrying one Identifier beside the status code and status message it inherits from
 * StatusBean; the identifier stays null until setIdentifier runs.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Identifier;

/**
 * 实名认证信息
 */
public class IdentifierResponse extends StatusBean {

	private Identifier identifier;  // 认证信息

	public Identifier getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Identifier identifier) {
		this.identifier = identifier;
	}
}
