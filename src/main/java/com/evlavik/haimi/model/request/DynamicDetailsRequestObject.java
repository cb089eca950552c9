/*
 * Request body that carries one DynamicDetailsRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class DynamicDetailsRequestObject extends BaseRequestObject {
	
	private DynamicDetailsRequestParam param;

	public DynamicDetailsRequestParam getParam() {
		return param;
	}

	public void setParam(DynamicDetailsRequestParam param) {
		this.param = param;
	}

}
