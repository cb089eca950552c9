/*
 * Serializable wrapper holding one order id string, stored and returned as given with no checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopFeeResponseParam implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
