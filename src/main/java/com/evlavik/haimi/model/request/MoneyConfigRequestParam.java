/*
 * Sends one int type code for a money configuration lookup; it reads 0 unless set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MoneyConfigRequestParam implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
