/*
 * Names an order for a WeChat order request by its order id, a trade type string and a further
 * type string. All three are strings and stay null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class WeChatOrderRequestParam implements Serializable {

    private String orderId;
    private String tradeType;
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
