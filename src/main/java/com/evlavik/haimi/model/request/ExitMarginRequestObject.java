/*
 * Request body that adds one ExitMarginRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class ExitMarginRequestObject extends BaseRequestObject {
	
	private ExitMarginRequestParam param;

	public ExitMarginRequestParam getParam() {
		return param;
	}

	public void setParam(ExitMarginRequestParam param) {
		this.param = param;
	}

}
