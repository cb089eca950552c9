/*
 * Adds a list of strings to the error code and message inherited from BaseResponseObject.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class CardResponseObject extends BaseResponseObject implements Serializable {

    private List<String> recordList;

    public List<String> getRecordList() {
        return recordList;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public void setRecordList(List<String> recordList) {
        this.recordList = recordList;
    }
}
