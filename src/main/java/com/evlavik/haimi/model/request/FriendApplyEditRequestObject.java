/*
 * Request body that carries one FriendApplyEditRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class FriendApplyEditRequestObject extends BaseRequestObject {
	
	private FriendApplyEditRequestParam param;

	public FriendApplyEditRequestParam getParam() {
		return param;
	}

	public void setParam(FriendApplyEditRequestParam param) {
		this.param = param;
	}

	
	
}
