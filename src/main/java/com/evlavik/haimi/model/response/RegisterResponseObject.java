/*
 * Wraps one RegisterResponseParam as the record, null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

public class RegisterResponseObject extends BaseResponseObject {
    private RegisterResponseParam record;

    public RegisterResponseParam getRecord() {
        return record;
    }

    public void setRecord(RegisterResponseParam record) {
        this.record = record;
    }
}
