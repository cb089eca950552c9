/*
 * Serializable holder of a list of record id strings, kept by reference and null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class CollectRemoveRequestParam implements Serializable {

    private List<String> recordIds;

    public List<String> getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(List<String> recordIds) {
        this.recordIds = recordIds;
    }
}
