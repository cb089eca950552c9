/*
 * Filters an order list by a type and a state. Both are strings and stay null when that filter is
 * not set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class OrderListRequestParam implements Serializable {

    private String type;
    private String state;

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
