/*
 * Serializable holder of one shop id string, null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class CollectRequestParam implements Serializable {

    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
