/*
 * Wraps a UserInfoRequestParam as the param of a BaseRequestObject request; the param is null
 * until setParam runs.
 */
package com.evlavik.haimi.model.request;

public class UserInfoRequestObject extends BaseRequestObject {
    private UserInfoRequestParam param;

    public UserInfoRequestParam getParam() {
        return param;
    }

    public void setParam(UserInfoRequestParam param) {
        this.param = param;
    }
}
