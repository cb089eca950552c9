/*
 * Serializable pair of the payPwd and goodId strings, each with a plain getter and setter and null
 * until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class BuyServiceRequestParam implements Serializable {

    private String payPwd;
    private String goodId;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
