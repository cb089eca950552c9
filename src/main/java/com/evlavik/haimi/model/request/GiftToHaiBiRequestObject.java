/*
 * Request body that carries one GiftToHaiBiRequestParam as param, alongside what BaseRequestObject
 * holds.
 */
package com.evlavik.haimi.model.request;

public class GiftToHaiBiRequestObject extends BaseRequestObject {

	private GiftToHaiBiRequestParam param;

	public GiftToHaiBiRequestParam getParam() {
		return param;
	}
	public void setParam(GiftToHaiBiRequestParam param) {
		this.param = param;
	}
	
	

}
