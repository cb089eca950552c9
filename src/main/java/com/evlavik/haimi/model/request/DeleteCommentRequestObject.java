/*
 * Request body that carries one DeleteCommentRequestParam as param, null until setParam runs, on
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class DeleteCommentRequestObject extends BaseRequestObject {
    private DeleteCommentRequestParam param;

    public DeleteCommentRequestParam getParam() {
        return param;
    }

    public void setParam(DeleteCommentRequestParam param) {
        this.param = param;
    }
}
