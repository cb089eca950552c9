/*
 * Request body for a stronghold list, holding a StrongholdListRequestParam and a
 * PaginationBaseObject beside BaseRequestObject's fields.
 */
package com.evlavik.haimi.model.request;

public class StrongholdListRequestObject extends BaseRequestObject {
    private StrongholdListRequestParam param;
    /**
     * The accessors below are declared in mixed order, but each getter and setter touches only its
     * own field.
     */
    private PaginationBaseObject pagination;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setParam(StrongholdListRequestParam param) {
        this.param = param;
    }

    public StrongholdListRequestParam getParam() {
        return param;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}
