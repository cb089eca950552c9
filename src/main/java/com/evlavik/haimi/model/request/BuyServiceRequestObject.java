/*
 * Request body that adds one BuyServiceRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class BuyServiceRequestObject extends BaseRequestObject {
	
	private BuyServiceRequestParam param;

	public BuyServiceRequestParam getParam() {
		return param;
	}

	public void setParam(BuyServiceRequestParam param) {
		this.param = param;
	}
	

}
