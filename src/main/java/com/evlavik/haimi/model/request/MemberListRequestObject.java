/*
 * Request body for a paged listing that pairs a MemberListRequestParam with a PaginationBaseObject
 * on BaseRequestObject; both start null.
 */
package com.evlavik.haimi.model.request;

public class MemberListRequestObject extends BaseRequestObject {
	
	private MemberListRequestParam param;
	/**
	 * Set through its own setter, apart from param.
	 */
	private PaginationBaseObject pagination;
	
	public MemberListRequestParam getParam() {
		return param;
	}

	public void setParam(MemberListRequestParam param) {
		this.param = param;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	
	
}
