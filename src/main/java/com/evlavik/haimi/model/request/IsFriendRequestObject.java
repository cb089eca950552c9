/*
 * Request body that carries one IsFriendRequestParam as param, alongside what BaseRequestObject
 * holds.
 */
package com.evlavik.haimi.model.request;

public class IsFriendRequestObject extends BaseRequestObject {
    private IsFriendRequestParam param;

    public IsFriendRequestParam getParam() {
        return param;
    }

    public void setParam(IsFriendRequestParam param) {
        this.param = param;
    }
}
