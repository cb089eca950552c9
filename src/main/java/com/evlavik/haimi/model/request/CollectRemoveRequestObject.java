/*
 * Request body that carries one CollectRemoveRequestParam as param, null until setParam runs, on
 * top of BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class CollectRemoveRequestObject extends BaseRequestObject {
    private CollectRemoveRequestParam param;

    public CollectRemoveRequestParam getParam() {
        return param;
    }

    public void setParam(CollectRemoveRequestParam param) {
        this.param = param;
    }
}
