/*
 * Wraps a single CircleInfoResponseParam as the record, left null until setRecord assigns it.
 */
package com.evlavik.haimi.model.response;

public class CircleInfoResponseObject extends BaseResponseObject {
    private CircleInfoResponseParam record;

    public CircleInfoResponseParam getRecord() {
        return record;
    }

    public void setRecord(CircleInfoResponseParam record) {
        this.record = record;
    }
}
