/*
 * Serializable set of six string fields, bank details plus the alipay and weixin strings, each
 * with a plain getter and setter; any field not set stays null.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AccentEditRequestParam implements Serializable {

    /**
     * No setter checks or trims its input, so an empty string is stored just as given.
     */
    private String bankName;
    private String bankAddr;
    private String bankNo;
    private String accountName;
    private String alipay;
    private String weixin;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddr() {
        return bankAddr;
    }

    public void setBankAddr(String bankAddr) {
        this.bankAddr = bankAddr;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
