/*
 * Request body that adds one InviteStateRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class InviteStateRequestObject extends BaseRequestObject {
	private InviteStateRequestParam param;

	public InviteStateRequestParam getParam() {
		return param;
	}

	public void setParam(InviteStateRequestParam param) {
		this.param = param;
	}
}
