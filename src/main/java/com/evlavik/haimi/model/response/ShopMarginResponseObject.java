/*
 * Response for a shop deposit payment request, holding one ShopMarginResponseParam record that
 * stays null until set.
 */
package com.evlavik.haimi.model.response;

/**
 * 申请缴纳商铺保证金
 */
public  class ShopMarginResponseObject extends BaseResponseObject {
	private  ShopMarginResponseParam  record;

	public ShopMarginResponseParam getRecord() {
		return record;
	}

	public void setRecord(ShopMarginResponseParam record) {
		this.record = record;
	}
}
