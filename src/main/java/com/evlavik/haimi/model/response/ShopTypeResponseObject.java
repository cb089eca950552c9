/*
 * Response for the shop category list, holding ShopTypeResponseParam entries; the list is stored
 * and returned by reference and stays null until set.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

/**
 * 店铺分类列表 -返回对象
 */
public  class ShopTypeResponseObject extends BaseResponseObject {
	private List<ShopTypeResponseParam> recordList;


	public List<ShopTypeResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ShopTypeResponseParam> recordList) {
		this.recordList = recordList;
	}
}
