/*
 * Request body that carries one ExitCircleRequestParam as param, alongside what BaseRequestObject
 * holds.
 */
package com.evlavik.haimi.model.request;

public class ExitCircleRequestObject extends BaseRequestObject {
    private ExitCircleRequestParam param;

    public ExitCircleRequestParam getParam() {
        return param;
    }

    public void setParam(ExitCircleRequestParam param) {
        this.param = param;
    }
}
