/*
 * Request body for a paged listing that pairs a FriendApplyListRequestParam with a
 * PaginationBaseObject on top of BaseRequestObject; both start null.
 */
package com.evlavik.haimi.model.request;

public class FriendApplyListRequestObject extends BaseRequestObject {
	
	private FriendApplyListRequestParam param;
	/**
	 * Set on its own, apart from param, through setPagination.
	 */
	private PaginationBaseObject pagination;
	
	public FriendApplyListRequestParam getParam() {
		return param;
	}
	public void setParam(FriendApplyListRequestParam param) {
		this.param = param;
	}
	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	
}
