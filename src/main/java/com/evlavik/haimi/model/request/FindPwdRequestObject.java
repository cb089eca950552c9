/*
 * Request body holding one FindPwdRequestParam, given either to the constructor or later through
 * setParam.
 */
package com.evlavik.haimi.model.request;

public class FindPwdRequestObject  extends BaseRequestObject{
	
	private FindPwdRequestParam param;
	
	public FindPwdRequestObject(FindPwdRequestParam param) {
		this.param = param;
	}
	
	

	/**
	 * No-arg form leaves param null until setParam is called.
	 */
	public FindPwdRequestObject() {
	}



	public FindPwdRequestParam getParam() {
		return param;
	}

	public void setParam(FindPwdRequestParam param) {
		this.param = param;
	}
	
	
	

}
