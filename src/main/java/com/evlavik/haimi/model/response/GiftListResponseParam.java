/*
 * Holds a boolean choose flag with an image, a name, an int giftBean and a record id, each behind
 * a plain accessor pair.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class GiftListResponseParam implements Serializable {

    /**
     * Stored on each instance and false by default, so a fresh instance starts unchosen.
     */
    private boolean choose;
    private String imgUrl;
    private String name;
    /**
     * An int, so amounts are whole numbers and read as 0 when unset.
     */
    private int giftBean;
    private String recordId;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGiftBean() {
        return giftBean;
    }

    public void setGiftBean(int giftBean) {
        this.giftBean = giftBean;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
