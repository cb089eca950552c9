/*
 * Request body for a paged listing that pairs a HaiDouListRequestParam with a PaginationBaseObject
 * on BaseRequestObject; both start null.
 */
package com.evlavik.haimi.model.request;

public class HaiDouListRequestObject extends BaseRequestObject {
	
	private HaiDouListRequestParam param;
	/**
	 * Filled through its own setter, independent of param.
	 */
	private PaginationBaseObject pagination;
	public HaiDouListRequestParam getParam() {
		return param;
	}
	public void setParam(HaiDouListRequestParam param) {
		this.param = param;
	}
	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}
	
	

}
