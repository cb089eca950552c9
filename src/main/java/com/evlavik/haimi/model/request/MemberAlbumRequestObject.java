/*
 * Request body for a paged listing that pairs a MemberAlbumRequestParam with a
 * PaginationBaseObject on BaseRequestObject; both start null.
 */
package com.evlavik.haimi.model.request;

public class MemberAlbumRequestObject  extends BaseRequestObject{
	
	private MemberAlbumRequestParam param;
	/**
	 * Filled through its own setter, independent of param.
	 */
	private PaginationBaseObject pagination;
	
	public MemberAlbumRequestParam getParam() {
		return param;
	}
	public void setParam(MemberAlbumRequestParam param) {
		this.param = param;
	}
	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}
	
	

}
