/*
 * Serializable pair of an int type, 0 until set, and an object id string, null until set;
 * AddCommentRequestParam keeps its type as a String instead.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class CommentListRequestParam implements Serializable {

    private int type;
    private String objectId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
