/*
 * Request body that adds one AccentEditRequestParam, held as param, on top of BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AccentEditRequestObject extends BaseRequestObject {
	
	private AccentEditRequestParam param;

	public AccentEditRequestParam getParam() {
		return param;
	}

	public void setParam(AccentEditRequestParam param) {
		this.param = param;
	}

}
