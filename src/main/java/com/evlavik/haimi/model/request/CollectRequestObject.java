/*
 * Request body that carries one CollectRequestParam as param, null until setParam runs, on
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class CollectRequestObject extends BaseRequestObject {
    private CollectRequestParam param;

    public CollectRequestParam getParam() {
        return param;
    }

    public void setParam(CollectRequestParam param) {
        this.param = param;
    }
}
