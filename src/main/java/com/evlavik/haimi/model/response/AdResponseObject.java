/*
 * Carries AdResponseParam entries as recordList, storing and returning the list as given; it is
 * null until set.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class AdResponseObject extends BaseResponseObject {
    private List<AdResponseParam> recordList;

    public List<AdResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AdResponseParam> recordList) {
        this.recordList = recordList;
    }
}
