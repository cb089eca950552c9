/*
 * Wraps a ValidationRequestParam as the param of a BaseRequestObject request, stored by reference.
 */
package com.evlavik.haimi.model.request;

public class ValidationRequestObject extends BaseRequestObject {
    private ValidationRequestParam param;

    public ValidationRequestParam getParam() {
        return param;
    }

    public void setParam(ValidationRequestParam param) {
        this.param = param;
    }
}
