/*
 * Request body wrapping a RechargeRequestParam as its param on top of BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class RechargeRequestObject extends BaseRequestObject {
    private RechargeRequestParam param;

    public RechargeRequestParam getParam() {
        return param;
    }

    public void setParam(RechargeRequestParam param) {
        this.param = param;
    }
}
