/*
 * Wraps a ShopActRequestParam as the param of a BaseRequestObject request, stored by reference.
 */
package com.evlavik.haimi.model.request;

public class ShopActRequestObject extends BaseRequestObject {
    private ShopActRequestParam param;

    public ShopActRequestParam getParam() {
        return param;
    }

    public void setParam(ShopActRequestParam param) {
        this.param = param;
    }
}
