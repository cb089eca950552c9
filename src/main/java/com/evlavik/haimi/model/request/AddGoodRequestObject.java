/*
 * Request body that adds one AddGoodRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AddGoodRequestObject extends BaseRequestObject {
	
	private AddGoodRequestParam param;

	public AddGoodRequestParam getParam() {
		return param;
	}

	public void setParam(AddGoodRequestParam param) {
		this.param = param;
	}
	

}
