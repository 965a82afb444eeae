/*
 * Response body for the special-offer list: one page of SpecialOffer model objects together with a
 * Page describing the paging, on top of the inherited status code and message.
 */
package com.pririnor.nuonuo.model.beans.responses;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;

import java.util.List;

/**
 * 特卖列表
 */
public class OfferResponse extends StatusBean {

	private List<SpecialOffer> offers;  // 特卖
	private Page page;                  // 分页

	public List<SpecialOffer> getOffers() {
		return offers;
	}

	public void setOffers(List<SpecialOffer> offers) {
		this.offers = offers;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
