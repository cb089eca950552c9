/*
 * Serializable holder of one type string, null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class CardRequestParam implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
