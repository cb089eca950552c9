/*
 * Pairs a free-text info string with the shop id it belongs to for a shop action request.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopActRequestParam implements Serializable {

    private String info;
    private String shopId;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
