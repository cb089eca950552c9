/*
 * Asks for a gift list by a string type code and a member id; both stay null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MyGiftListRequestParam implements Serializable {

    private String type;
    private String memberId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
