/*
 * Request body for a service list: a PaginationBaseObject and a ServiceListRequestParam on top of
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class ServiceListRequestObject extends BaseRequestObject {
    /**
     * Both fields start null and are set separately.
     */
    private PaginationBaseObject pagination;
    private ServiceListRequestParam param;


    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public ServiceListRequestParam getParam() {
        return param;
    }

    public void setParam(ServiceListRequestParam param) {
        this.param = param;
    }
}
