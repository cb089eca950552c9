/*
 * Wraps a ShopEditRequestParam as the param of a BaseRequestObject request, stored by reference.
 */
package com.evlavik.haimi.model.request;

public class ShopEditRequestObject extends BaseRequestObject {
    private ShopEditRequestParam param;

    public ShopEditRequestParam getParam() {
        return param;
    }

    public void setParam(ShopEditRequestParam param) {
        this.param = param;
    }
}
