/*
 * Request body that carries one ServiceDetailsRequestParam as its param, alongside
 * BaseRequestObject's fields.
 */
package com.evlavik.haimi.model.request;

public class ServiceDetailsRequestObject extends BaseRequestObject {
    private ServiceDetailsRequestParam param;

    public ServiceDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(ServiceDetailsRequestParam param) {
        this.param = param;
    }
}
