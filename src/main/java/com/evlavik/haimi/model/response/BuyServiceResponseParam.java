/*
 * Bundles five string fields and one float. Each is exposed through a plain getter and setter that
 * store and return the value with no checks or conversion.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class BuyServiceResponseParam implements Serializable {

    /**
     * Held as a String rather than a boolean, so callers compare its text; it is null until set.
     */
    private String isPayDone;
    private String shopName;
    private String couponCode;
    private String shopType;
    /**
     * A float defaults to 0.0f, so an instance whose setter was never called reads as zero rather
     * than as absent.
     */
    private float returnGold;
    private String orderId;

    public String getIsPayDone() {
        return isPayDone;
    }

    public void setIsPayDone(String isPayDone) {
        this.isPayDone = isPayDone;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public float getReturnGold() {
        return returnGold;
    }

    public void setReturnGold(float returnGold) {
        this.returnGold = returnGold;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
