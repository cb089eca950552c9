/*
 * Request body that carries one CreateCircleRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class CreateCircleRequestObject extends BaseRequestObject {

	private CreateCircleRequestParam param;

	public CreateCircleRequestParam getParam() {
		return param;
	}

	public void setParam(CreateCircleRequestParam param) {
		this.param = param;
	}
	
	

}
