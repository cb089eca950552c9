/*
 * Serializable wrapper around one shop id string, stored and returned as given.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopAddResponseParam implements Serializable {

    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
