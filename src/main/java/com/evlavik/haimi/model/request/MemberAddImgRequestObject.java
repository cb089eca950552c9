/*
 * Request body that carries one MemberAddImgRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class MemberAddImgRequestObject extends BaseRequestObject {
	
	private MemberAddImgRequestParam param;

	public MemberAddImgRequestParam getParam() {
		return param;
	}

	public void setParam(MemberAddImgRequestParam param) {
		this.param = param;
	}

}
