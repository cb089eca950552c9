/*
 * Request body that carries one ShopDetailsRequestParam as its param, null until setParam is
 * called.
 */
package com.evlavik.haimi.model.request;

public class ShopDetailsRequestObject extends BaseRequestObject{
    private ShopDetailsRequestParam param;

    public ShopDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(ShopDetailsRequestParam param) {
        this.param = param;
    }
}
