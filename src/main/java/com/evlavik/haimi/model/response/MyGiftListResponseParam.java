/*
 * Holds a gift image, info text, a float giftGold amount, a creation date, an isExchange marker
 * and a record id. Each is a private field with a plain accessor pair.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MyGiftListResponseParam implements Serializable {

    private String giftImg;
    private String info;
    /**
     * A float, so fractional amounts are kept; unset reads as 0.0f.
     */
    private float giftGold;
    private String createDate;
    /**
     * Held as a String rather than a boolean, so its values are compared as text; null until set.
     */
    private String isExchange;
    private String recordId;

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public float getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(float giftGold) {
        this.giftGold = giftGold;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(String isExchange) {
        this.isExchange = isExchange;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
