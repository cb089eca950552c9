/*
 * Wraps one InterviewEditResponseParam as its record, which stays null until setRecord assigns it.
 */
package com.evlavik.haimi.model.response;

public class InterviewEditResponseObject extends BaseResponseObject {
    private InterviewEditResponseParam record;

    public InterviewEditResponseParam getRecord() {
        return record;
    }

    public void setRecord(InterviewEditResponseParam record) {
        this.record = record;
    }
}
