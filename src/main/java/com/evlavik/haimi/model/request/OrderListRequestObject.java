/*
 * Request body for an order list: holds a PaginationBaseObject and an OrderListRequestParam beside
 * whatever BaseRequestObject supplies.
 */
package com.evlavik.haimi.model.request;

public class OrderListRequestObject extends BaseRequestObject {
    /**
     * Null until setPagination runs; both setters store the reference they are given, null
     * included.
     */
    private PaginationBaseObject pagination;
    private OrderListRequestParam param;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public OrderListRequestParam getParam() {
        return param;
    }

    public void setParam(OrderListRequestParam param) {
        this.param = param;
    }
}
