/*
 * Request body that carries one EditPwdRequestParam as param, alongside what BaseRequestObject
 * holds.
 */
package com.evlavik.haimi.model.request;

public class EditPwdRequestObject extends BaseRequestObject {
    private EditPwdRequestParam param;

    public EditPwdRequestParam getParam() {
        return param;
    }

    public void setParam(EditPwdRequestParam param) {
        this.param = param;
    }
}
