/*
 * Wraps a WithdrawRequestParam as the param of a BaseRequestObject request; the param is null
 * until setParam runs.
 */
package com.evlavik.haimi.model.request;

public class WithdrawRequestObject extends BaseRequestObject {
    private WithdrawRequestParam param;

    public WithdrawRequestParam getParam() {
        return param;
    }

    public void setParam(WithdrawRequestParam param) {
        this.param = param;
    }
}
