/*
 * Wraps a SongRequestParam as the param of a BaseRequestObject request.
 */
package com.evlavik.haimi.model.request;

public class SongRequestObject extends BaseRequestObject {
    private SongRequestParam param;

    public SongRequestParam getParam() {
        return param;
    }

    public void setParam(SongRequestParam param) {
        this.param = param;
    }
}
