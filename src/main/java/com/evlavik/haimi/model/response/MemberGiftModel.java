/*
 * Holds a record id, an image URL string and an int count. The getters and setters read and write
 * the fields directly, so num defaults to 0 and both strings default to null.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberGiftModel implements Serializable {
    private String recordId;
    private String imgUrl;
    private int num;

    public String getRecordId() {
        return recordId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
