/*
 * Names a friend-application record by its id and carries an int type code for the edit.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class FriendApplyEditRequestParam implements Serializable {

    /**
     * A primitive int, so an unset type reads as 0.
     */
    private int type;
    private String recordId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
