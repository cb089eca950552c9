/*
 * Request body that carries one AlterUserInfoRequestParam as param, null until setParam runs, on
 * top of BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AlterUserInfoRequestObject extends BaseRequestObject {
    private AlterUserInfoRequestParam param;

    public AlterUserInfoRequestParam getParam() {
        return param;
    }

    public void setParam(AlterUserInfoRequestParam param) {
        this.param = param;
    }
}
