/*
 * Wraps a single InviteListResponseParam, the type used for each invite list entry, as its record.
 */
package com.evlavik.haimi.model.response;

public class InviteDetailsResponseObject extends BaseResponseObject {
    private InviteListResponseParam record;

    public InviteListResponseParam getRecord() {
        return record;
    }

    public void setRecord(InviteListResponseParam record) {
        this.record = record;
    }
}
