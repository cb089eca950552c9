/*
 * Serializable wrapper holding one PayOrderRequestEntity as param; it is null until set, and the
 * getter returns the same object that was set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class WeChatOrderResponseParam implements Serializable {

    private PayOrderRequestEntity param;

    public PayOrderRequestEntity getParam() {
        return param;
    }

    public void setParam(PayOrderRequestEntity param) {
        this.param = param;
    }
}
