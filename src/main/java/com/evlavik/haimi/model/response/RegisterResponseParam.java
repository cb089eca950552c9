/*
 * Serializable wrapper around one member id string, kept as given with a plain getter and setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class RegisterResponseParam implements Serializable {

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
