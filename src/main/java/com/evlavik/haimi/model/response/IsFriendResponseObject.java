/*
 * Wraps one IsFriendResponseParam as the record, null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

public class IsFriendResponseObject extends BaseResponseObject {
    private IsFriendResponseParam record;

    public IsFriendResponseParam getRecord() {
        return record;
    }

    public void setRecord(IsFriendResponseParam record) {
        this.record = record;
    }
}
