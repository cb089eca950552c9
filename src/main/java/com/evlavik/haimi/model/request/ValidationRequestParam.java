/*
 * Pairs a phone number with an int actionType code for a validation request. The action type reads
 * 0 when it is not set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ValidationRequestParam implements Serializable {

    private String phone;
    private int actionType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
