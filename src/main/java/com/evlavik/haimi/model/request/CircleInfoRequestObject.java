/*
 * Request body that adds one CircleInfoRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class CircleInfoRequestObject extends BaseRequestObject {

	private CircleInfoRequestParam  param;

	public CircleInfoRequestParam getParam() {
		return param;
	}

	public void setParam(CircleInfoRequestParam param) {
		this.param = param;
	}

}
