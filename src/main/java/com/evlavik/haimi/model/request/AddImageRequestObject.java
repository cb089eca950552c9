/*
 * Request body that adds one AddImageRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AddImageRequestObject extends BaseRequestObject {
	
	private AddImageRequestParam param;

	public AddImageRequestParam getParam() {
		return param;
	}

	public void setParam(AddImageRequestParam param) {
		this.param = param;
	}

}
