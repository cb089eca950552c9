/*
 * Request body that carries only a PaginationBaseObject, with no param, beside BaseRequestObject's
 * fields; the pagination is null until set.
 */
package com.evlavik.haimi.model.request;

public class SystemMessageRequestObject extends BaseRequestObject {
    private PaginationBaseObject pagination;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}
