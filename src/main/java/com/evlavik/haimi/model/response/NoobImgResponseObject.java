/*
 * Wraps one NoobImgResponseParam as its record, null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

public class NoobImgResponseObject extends BaseResponseObject {
    private NoobImgResponseParam record;

    public NoobImgResponseParam getRecord() {
        return record;
    }

    public void setRecord(NoobImgResponseParam record) {
        this.record = record;
    }
}
