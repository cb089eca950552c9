/*
 * Request body that carries one AddCommentRequestParam as param, alongside whatever
 * BaseRequestObject holds.
 */
package com.evlavik.haimi.model.request;

public class AddCommentRequestObject extends BaseRequestObject {

    private AddCommentRequestParam param;

    public AddCommentRequestParam getParam() {
        return param;
    }

    public void setParam(AddCommentRequestParam param) {
        this.param = param;
    }
}
