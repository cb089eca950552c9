/*
 * Wraps a SendGiftRequestParam as the param of a BaseRequestObject request, held by reference.
 */
package com.evlavik.haimi.model.request;

public class SendGiftRequestObject extends BaseRequestObject {
    private SendGiftRequestParam param;

    public SendGiftRequestParam getParam() {
        return param;
    }

    public void setParam(SendGiftRequestParam param) {
        this.param = param;
    }
}
