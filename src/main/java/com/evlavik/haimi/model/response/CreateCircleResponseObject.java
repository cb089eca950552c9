/*
 * Wraps one CreateCircleResponseParam as its record, null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

public class CreateCircleResponseObject extends BaseResponseObject {
    private CreateCircleResponseParam record;

    public CreateCircleResponseParam getRecord() {
        return record;
    }

    public void setRecord(CreateCircleResponseParam record) {
        this.record = record;
    }
}
