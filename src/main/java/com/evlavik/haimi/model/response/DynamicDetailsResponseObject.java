/*
 * Wraps a single DynamicListResponseParam, the same type used for each dynamic list entry, as its
 * record.
 */
package com.evlavik.haimi.model.response;

public class DynamicDetailsResponseObject extends BaseResponseObject {
    private DynamicListResponseParam record;

    public DynamicListResponseParam getRecord() {
        return record;
    }

    public void setRecord(DynamicListResponseParam record) {
        this.record = record;
    }
}
