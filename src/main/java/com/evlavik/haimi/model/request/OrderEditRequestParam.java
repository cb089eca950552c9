/*
 * Requests a change to one order by carrying the order id, the target state and a pay password.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class OrderEditRequestParam implements Serializable {

    /**
     * Every field is a string, so the state code travels as text rather than as a number, and an
     * unset field reads null.
     */
    private String state;
    private String payPwd;
    private String orderId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
