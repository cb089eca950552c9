/*
 * Wraps a VideoRequestParam as the param of a BaseRequestObject request, held by reference.
 */
package com.evlavik.haimi.model.request;

public class VideoRequestObject extends BaseRequestObject {
    private VideoRequestParam param;

    public VideoRequestParam getParam() {
        return param;
    }

    public void setParam(VideoRequestParam param) {
        this.param = param;
    }
}
