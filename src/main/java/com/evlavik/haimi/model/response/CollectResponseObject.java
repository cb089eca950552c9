/*
 * Wraps one CollectResponseParam as the record, which is null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

public class CollectResponseObject extends BaseResponseObject {
    private CollectResponseParam record;

    public CollectResponseParam getRecord() {
        return record;
    }

    public void setRecord(CollectResponseParam record) {
        this.record = record;
    }
}
