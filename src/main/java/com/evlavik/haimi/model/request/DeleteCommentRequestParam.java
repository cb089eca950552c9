/*
 * Serializable holder of one record id string, null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class DeleteCommentRequestParam implements Serializable {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
