/*
 * Request body that carries one InviteDetailsRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class InviteDetailsRequestObject extends BaseRequestObject {
	
	private InviteDetailsRequestParam param;

	public InviteDetailsRequestParam getParam() {
		return param;
	}

	public void setParam(InviteDetailsRequestParam param) {
		this.param = param;
	}

}
