/*
 * Request body for a paged listing: a CollectionListRequestParam plus a PaginationBaseObject, both
 * added to BaseRequestObject and both null until their setters run.
 */
package com.evlavik.haimi.model.request;

public class CollectionListRequestObject extends BaseRequestObject {
    private CollectionListRequestParam param;
    /**
     * Set separately from param, so a request may go out with either one still null.
     */
    private PaginationBaseObject pagination;

    public CollectionListRequestParam getParam() {
        return param;
    }

    public void setParam(CollectionListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}
