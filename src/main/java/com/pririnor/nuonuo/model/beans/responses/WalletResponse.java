/*
 * Response body carrying a single Wallet beside the status code and message inherited from
 * StatusBean.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Wallet;

/**
 * 钱包
 */
public class WalletResponse extends StatusBean {

	private Wallet wallet;  // 钱包

	public Wallet getWallet() {
		return wallet;
	}

	public void setWallet(Wallet wallet) {
		this.wallet = wallet;
	}
}
