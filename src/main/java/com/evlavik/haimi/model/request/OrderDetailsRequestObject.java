/*
 * Request body that carries one OrderDetailsRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class OrderDetailsRequestObject extends BaseRequestObject {
	
	private OrderDetailsRequestParam param;

	public OrderDetailsRequestParam getParam() {
		return param;
	}

	public void setParam(OrderDetailsRequestParam param) {
		this.param = param;
	}
	

}
