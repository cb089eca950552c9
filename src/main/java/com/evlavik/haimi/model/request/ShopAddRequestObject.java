/*
 * Wraps a ShopAddRequestParam as the param of a BaseRequestObject request, stored by reference.
 */
package com.evlavik.haimi.model.request;

public class ShopAddRequestObject extends BaseRequestObject {
    private ShopAddRequestParam param;

    public ShopAddRequestParam getParam() {
        return param;
    }

    public void setParam(ShopAddRequestParam param) {
        this.param = param;
    }
}
