/*
 * Request body for a visitor list: a PaginationBaseObject and a VisitorListRequestParam on top of
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class VisitorListRequestObject extends BaseRequestObject {
    private PaginationBaseObject pagination;
    /**
     * Starts null; setParam stores the given reference with no check.
     */
    private VisitorListRequestParam param;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public void setParam(VisitorListRequestParam param) {
        this.param = param;
    }

    public VisitorListRequestParam getParam() {
        return param;
    }
}
