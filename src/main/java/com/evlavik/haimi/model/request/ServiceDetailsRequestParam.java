/*
 * Names one service item by its goodId string for a details lookup; it is null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ServiceDetailsRequestParam implements Serializable {

    private String goodId;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
