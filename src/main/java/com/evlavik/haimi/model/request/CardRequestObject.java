/*
 * Request body that adds one CardRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class CardRequestObject extends BaseRequestObject {
    private CardRequestParam param;

    public CardRequestParam getParam() {
        return param;
    }

    public void setParam(CardRequestParam param) {
        this.param = param;
    }
}
