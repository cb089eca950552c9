/*
 * Wraps a PayPwdRequestParam as the param of a BaseRequestObject request; the param stays null
 * until setParam is called.
 */
package com.evlavik.haimi.model.request;

public class PayPwdRequestObject extends BaseRequestObject {
    private PayPwdRequestParam param;

    public PayPwdRequestParam getParam() {
        return param;
    }

    public void setParam(PayPwdRequestParam param) {
        this.param = param;
    }
}
