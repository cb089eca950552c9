/*
 * Serializable holder for the two strings, payPwd and captch, that travel inside a
 * PayPwdRequestObject.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class PayPwdRequestParam implements Serializable {
    /**
     * payPwd : string
     * captch : string
     */

    private String payPwd;
    /**
     * Neither field is checked or trimmed here; each stays null until its setter runs.
     */
    private String captch;

    public String getCaptch() {
        return captch;
    }

    public void setCaptch(String captch) {
        this.captch = captch;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
