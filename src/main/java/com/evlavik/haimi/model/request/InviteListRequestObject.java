/*
 * Request body for a paged listing that pairs an InviteListRequestParam with a
 * PaginationBaseObject on BaseRequestObject; both start null.
 */
package com.evlavik.haimi.model.request;

public class InviteListRequestObject extends BaseRequestObject {
	
	private InviteListRequestParam param;
	/**
	 * Set through its own setter, apart from param.
	 */
	private PaginationBaseObject pagination;
	
	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}
	public InviteListRequestParam getParam() {
		return param;
	}
	public void setParam(InviteListRequestParam param) {
		this.param = param;
	}

}
