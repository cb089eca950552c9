/*
 * Serializable set of comment fields: text, object and order ids, a float score, a type string and
 * a list of image strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class AddCommentRequestParam implements Serializable {

    private String content;
    private String objectId;
    private String orderId;
    /**
     * score is a primitive float, so an unset score reads 0.0 and cannot be told apart from an
     * explicit zero.
     */
    private float score;
    private String type;
    /**
     * The setter keeps the caller's list by reference, so later changes to it show here; it is
     * null until set.
     */
    private List<String> imgArr;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }
}
