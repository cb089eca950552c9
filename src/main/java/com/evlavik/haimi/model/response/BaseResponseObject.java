/*
 * Holds an error code and an error message as two independent strings. CardResponseObject extends
 * this class, so it inherits both fields and their accessors.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class BaseResponseObject implements Serializable {

    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
