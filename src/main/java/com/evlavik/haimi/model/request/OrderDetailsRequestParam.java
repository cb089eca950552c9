/*
 * Names an order by its id and can carry a coupon code with it; either field stays null until its
 * setter runs.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class OrderDetailsRequestParam implements Serializable {

    private String orderId;
    private String couponCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
