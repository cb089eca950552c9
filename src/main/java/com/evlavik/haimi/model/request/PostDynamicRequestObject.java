/*
 * Request body that carries one PostDynamicRequestParam as its param, alongside the fields
 * BaseRequestObject adds.
 */
package com.evlavik.haimi.model.request;

public class PostDynamicRequestObject extends BaseRequestObject {
    private PostDynamicRequestParam param;

    public PostDynamicRequestParam getParam() {
        return param;
    }

    public void setParam(PostDynamicRequestParam param) {
        this.param = param;
    }
}
