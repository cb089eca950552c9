/*
 * Bundles three strings for a margin exit request: a free-text reason, a type code and the shop id
 * it applies to. Each one is stored exactly as given.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ExitMarginRequestParam implements Serializable {

    private String reason;
    private String type;
    private String shopId;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
