/*
 * Filters a service list by shop id, type and state. All three are strings, so a filter left unset
 * stays null rather than taking a default code.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ServiceListRequestParam implements Serializable {

    private String shopId;
    private String type;
    private String state;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
