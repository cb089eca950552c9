/*
 * Request body for a paged listing that pairs a CommentListRequestParam with a
 * PaginationBaseObject on top of BaseRequestObject; each stays null until set.
 */
package com.evlavik.haimi.model.request;

public class CommentListRequestObject extends BaseRequestObject {
    private CommentListRequestParam param;
    /**
     * Independent of param; callers fill both before the request is used.
     */
    private PaginationBaseObject pagination;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public CommentListRequestParam getParam() {
        return param;
    }

    public void setParam(CommentListRequestParam param) {
        this.param = param;
    }
}
