/*
 * Request body that adds one FeedBackRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class FeedBackRequestObject extends BaseRequestObject {
	private FeedBackRequestParam param;

	public FeedBackRequestParam getParam() {
		return param;
	}

	public void setParam(FeedBackRequestParam param) {
		this.param = param;
	}
}
