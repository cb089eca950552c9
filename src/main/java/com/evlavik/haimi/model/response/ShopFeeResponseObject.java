/*
 * Response for paying the annual shop fee, carrying a ShopFeeResponseParam record and a separate
 * ShopFeeALiParam param; each is set on its own and is null until set.
 */
package com.evlavik.haimi.model.response;

/**
 * 缴纳商铺年费
 */
public  class ShopFeeResponseObject extends BaseResponseObject {
	private  ShopFeeResponseParam  record;
	private  ShopFeeALiParam param;

	public ShopFeeALiParam getParam() {
		return param;
	}

	public void setParam(ShopFeeALiParam param) {
		this.param = param;
	}

	public ShopFeeResponseParam getRecord() {
		return record;
	}

	public void setRecord(ShopFeeResponseParam record) {
		this.record = record;
	}
}
