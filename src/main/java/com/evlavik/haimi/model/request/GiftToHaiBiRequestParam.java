/*
 * Carries the id of one gift record to be turned into HaiBi; nothing else is sent.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class GiftToHaiBiRequestParam implements Serializable {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
