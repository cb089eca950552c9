/*
 * Wraps a ShopMarginRequestParam as the param of a BaseRequestObject request, read and written by
 * reference.
 */
package com.evlavik.haimi.model.request;

public class ShopMarginRequestObject extends BaseRequestObject {
    private ShopMarginRequestParam param;

    public ShopMarginRequestParam getParam() {
        return param;
    }

    public void setParam(ShopMarginRequestParam param) {
        this.param = param;
    }
}
