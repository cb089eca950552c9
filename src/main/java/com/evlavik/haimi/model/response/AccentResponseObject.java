/*
 * Wraps one AccentResponseParam as the response record; record stays null until setRecord is
 * called.
 */
package com.evlavik.haimi.model.response;

public class AccentResponseObject extends BaseResponseObject {
    private AccentResponseParam record;

    public AccentResponseParam getRecord() {
        return record;
    }

    public void setRecord(AccentResponseParam record) {
        this.record = record;
    }
}
