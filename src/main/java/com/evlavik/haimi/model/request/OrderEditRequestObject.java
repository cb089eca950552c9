/*
 * Request body that adds one OrderEditRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class OrderEditRequestObject extends BaseRequestObject {
	
	private OrderEditRequestParam param;

	public OrderEditRequestParam getParam() {
		return param;
	}

	public void setParam(OrderEditRequestParam param) {
		this.param = param;
	}

}
