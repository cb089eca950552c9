/*
 * Response for a shop registration call, adding one ShopAddResponseParam record to
 * BaseResponseObject; the record stays null until set.
 */
package com.evlavik.haimi.model.response;

/**
 * 商铺入住 -返回对象
 */
public  class ShopAddResponseObject extends BaseResponseObject {
	private  ShopAddResponseParam record;

	public ShopAddResponseParam getRecord() {
		return record;
	}

	public void setRecord(ShopAddResponseParam record) {
		this.record = record;
	}
}
