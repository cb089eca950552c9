/*
 * Asks about a shop fee with the shop id plus an int payType code, which reads 0 when not set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopFeeRequestParam implements Serializable {

    private int payType;
    private String shopId;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
