/*
 * Serializable pair of a goldId string and an int payType, sent inside a RechargeRequestObject.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class RechargeRequestParam implements Serializable {

    private String goldId;
    /**
     * No range check is applied, and an unset payType reads 0.
     */
    private int payType;

    public String getGoldId() {
        return goldId;
    }

    public void setGoldId(String goldId) {
        this.goldId = goldId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
