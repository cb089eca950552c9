/*
 * Request body that adds one FriendListRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class FriendListRequestObject extends BaseRequestObject {
	
	private FriendListRequestParam param;

	public FriendListRequestParam getParam() {
		return param;
	}

	public void setParam(FriendListRequestParam param) {
		this.param = param;
	}

}
