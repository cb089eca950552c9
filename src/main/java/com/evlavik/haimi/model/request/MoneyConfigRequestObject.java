/*
 * Request body that carries one MoneyConfigRequestParam as param, null until setParam runs, on
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class MoneyConfigRequestObject extends BaseRequestObject{
    private MoneyConfigRequestParam param;

    public MoneyConfigRequestParam getParam() {
        return param;
    }

    public void setParam(MoneyConfigRequestParam param) {
        this.param = param;
    }
}
