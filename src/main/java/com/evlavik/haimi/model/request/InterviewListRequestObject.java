/*
 * Request body that carries one InterviewListRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class InterviewListRequestObject extends BaseRequestObject {

	private InterviewListRequestParam param;

	public InterviewListRequestParam getParam() {
		return param;
	}

	public void setParam(InterviewListRequestParam param) {
		this.param = param;
	}

}
