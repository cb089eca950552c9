/*
 * Request body for a paged listing that pairs a MyGiftListRequestParam with a PaginationBaseObject
 * on BaseRequestObject; both start null.
 */
package com.evlavik.haimi.model.request;

public class MyGiftListRequestObject extends BaseRequestObject {
	
	private MyGiftListRequestParam param;
	/**
	 * Filled through its own setter, independent of param.
	 */
	private PaginationBaseObject pagination;

	public MyGiftListRequestParam getParam() {
		return param;
	}

	public void setParam(MyGiftListRequestParam param) {
		this.param = param;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}
	
	

}
