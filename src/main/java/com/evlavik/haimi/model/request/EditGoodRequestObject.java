/*
 * Request body that adds one EditGoodRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class EditGoodRequestObject extends BaseRequestObject {
	
	private EditGoodRequestParam param;

	public EditGoodRequestParam getParam() {
		return param;
	}

	public void setParam(EditGoodRequestParam param) {
		this.param = param;
	}
	
}
