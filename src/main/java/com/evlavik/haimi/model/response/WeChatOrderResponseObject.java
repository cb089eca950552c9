/*
 * Response for creating a WeChat order, carrying one WeChatOrderResponseParam under data rather
 * than record; it stays null until set.
 */
package com.evlavik.haimi.model.response;

/**
 * 微信生成订单 -返回对象
 */
public  class WeChatOrderResponseObject extends BaseResponseObject {
	private WeChatOrderResponseParam data;

	public WeChatOrderResponseParam getData() {
		return data;
	}

	public void setData(WeChatOrderResponseParam data) {
		this.data = data;
	}
}
