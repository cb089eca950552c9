/*
 * Request body that adds one AddFriendRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AddFriendRequestObject extends BaseRequestObject {

	private AddFriendRequestParam param;

	public AddFriendRequestParam getParam() {
		return param;
	}

	public void setParam(AddFriendRequestParam param) {
		this.param = param;
	}
	
	
}
