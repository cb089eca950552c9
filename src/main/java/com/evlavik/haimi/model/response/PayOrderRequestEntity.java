/*
 * Serializable holder of seven string values, each read and written through a plain getter and
 * setter with no checks. WeChatOrderResponseParam carries one of these as its param.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class PayOrderRequestEntity implements Serializable {

    private String noncestr;
    private String prepayid;
    private String sign;
    private String appid;
    private String partnerid;
    /**
     * Kept as a String, not a number, so whatever text is set is returned as is and no time
     * parsing or range check happens here.
     */
    private String timestamp;
    private String packageStr;

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }
}
