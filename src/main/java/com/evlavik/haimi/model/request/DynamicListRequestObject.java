/*
 * Request body for a paged listing that joins a PaginationBaseObject and a DynamicListRequestParam
 * on top of BaseRequestObject; neither is set by any constructor, so both start null.
 */
package com.evlavik.haimi.model.request;

public class DynamicListRequestObject extends BaseRequestObject {
    /**
     * Declared before param here, which only changes field order, not behaviour.
     */
    private PaginationBaseObject pagination;
    private DynamicListRequestParam param;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public DynamicListRequestParam getParam() {
        return param;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public void setParam(DynamicListRequestParam param) {
        this.param = param;
    }
}
