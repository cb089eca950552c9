/*
 * Request body for a reconciliation list, holding a ReconciliationListRequestParam and a
 * PaginationBaseObject beside BaseRequestObject's fields.
 */
package com.evlavik.haimi.model.request;

public class ReconciliationListRequestObject extends BaseRequestObject {
    private ReconciliationListRequestParam param;
    /**
     * Independent of param; either may be left null, because the setters accept any reference.
     */
    private PaginationBaseObject pagination;

    public ReconciliationListRequestParam getParam() {
        return param;
    }

    public void setParam(ReconciliationListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}
