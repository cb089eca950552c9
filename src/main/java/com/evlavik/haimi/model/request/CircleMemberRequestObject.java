/*
 * Request body that carries one CircleMemberRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class CircleMemberRequestObject extends BaseRequestObject {
	
	private CircleMemberRequestParam param;

	public CircleMemberRequestParam getParam() {
		return param;
	}

	public void setParam(CircleMemberRequestParam param) {
		this.param = param;
	}

}
