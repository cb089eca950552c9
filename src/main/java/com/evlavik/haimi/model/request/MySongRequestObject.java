/*
 * Request body that adds one MySongRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class MySongRequestObject extends BaseRequestObject {
	
	private MySongRequestParam param;


	public MySongRequestParam getParam() {
		return param;
	}

	public void setParam(MySongRequestParam param) {
		this.param = param;
	}
	
	
}
