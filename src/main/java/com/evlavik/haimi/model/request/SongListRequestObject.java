/*
 * Request body for a song list: a PaginationBaseObject and a SongListRequestParam on top of
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class SongListRequestObject extends BaseRequestObject {

    /**
     * Set independently of param; each setter stores the reference it is given, null included.
     */
    private PaginationBaseObject pagination;
    private SongListRequestParam param;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public SongListRequestParam getParam() {
        return param;
    }

    public void setParam(SongListRequestParam param) {
        this.param = param;
    }
}
