/*
 * Wraps a PostInviteRequestParam as the param of a BaseRequestObject request, set and read by
 * reference.
 */
package com.evlavik.haimi.model.request;

public class PostInviteRequestObject extends BaseRequestObject {
    private PostInviteRequestParam param;

    public PostInviteRequestParam getParam() {
        return param;
    }

    public void setParam(PostInviteRequestParam param) {
        this.param = param;
    }
}
