/*
 * Serializable wrapper around a single string, paramStr, with a plain getter and setter and no
 * checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class RechargeALiParam implements Serializable {

    private String paramStr;

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }
}
