/*
 * Request body that carries a single RefreshLocationRequestParam as its param, stored and returned
 * by reference.
 */
package com.evlavik.haimi.model.request;

public class RefreshLocationRequestObject extends BaseRequestObject {
    private RefreshLocationRequestParam param;

    public RefreshLocationRequestParam getParam() {
        return param;
    }

    public void setParam(RefreshLocationRequestParam param) {
        this.param = param;
    }
}
