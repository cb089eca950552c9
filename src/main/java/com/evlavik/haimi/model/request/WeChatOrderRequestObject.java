/*
 * Request body that carries one WeChatOrderRequestParam as its param, alongside
 * BaseRequestObject's fields.
 */
package com.evlavik.haimi.model.request;

public class WeChatOrderRequestObject extends BaseRequestObject {
    private WeChatOrderRequestParam param;

    public WeChatOrderRequestParam getParam() {
        return param;
    }

    public void setParam(WeChatOrderRequestParam param) {
        this.param = param;
    }
}
