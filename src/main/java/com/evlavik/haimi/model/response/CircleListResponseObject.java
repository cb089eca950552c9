/*
 * Wraps one CircleListResponseParam, which holds both group lists, as its record, null until set.
 */
package com.evlavik.haimi.model.response;

public class CircleListResponseObject extends BaseResponseObject {
    private CircleListResponseParam record;

    public CircleListResponseParam getRecord() {
        return record;
    }

    public void setRecord(CircleListResponseParam record) {
        this.record = record;
    }
}
