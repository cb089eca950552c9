package com.evlavik.haimi.model.request;

/**
 * Carries paging only, since the gift list request has no param field.
 */
public class GiftListRequestObject extends BaseRequestObject {
    private PaginationBaseObject pagination;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}
