/*
 * Wraps a SettingBgRequestParam as the param of a BaseRequestObject request; the param is null
 * until set.
 */
package com.evlavik.haimi.model.request;

public class SettingBgRequestObject extends BaseRequestObject {
    private SettingBgRequestParam param;

    public SettingBgRequestParam getParam() {
        return param;
    }

    public void setParam(SettingBgRequestParam param) {
        this.param = param;
    }
}
