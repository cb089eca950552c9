/*
 * Request body that carries one InterviewEditRequestParam as param, alongside what
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class InterviewEditRequestObject extends BaseRequestObject {

	private InterviewEditRequestParam param;

	public InterviewEditRequestParam getParam() {
		return param;
	}

	public void setParam(InterviewEditRequestParam param) {
		this.param = param;
	}


}
