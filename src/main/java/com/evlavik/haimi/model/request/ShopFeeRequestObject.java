/*
 * Wraps a ShopFeeRequestParam as the param of a BaseRequestObject request; the param is null until
 * setParam runs.
 */
package com.evlavik.haimi.model.request;

public class ShopFeeRequestObject extends BaseRequestObject {
    private ShopFeeRequestParam param;

    public ShopFeeRequestParam getParam() {
        return param;
    }

    public void setParam(ShopFeeRequestParam param) {
        this.param = param;
    }
}
