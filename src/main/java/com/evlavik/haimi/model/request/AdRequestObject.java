/*
 * Request body adding a single AdRequestParam, param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AdRequestObject extends BaseRequestObject {
	
	private AdRequestParam param;

	public AdRequestParam getParam() {
		return param;
	}

	public void setParam(AdRequestParam param) {
		this.param = param;
	}

}
