/*
 * Carries DataIndexResponseParam entries in recordList, which is stored and returned as given and
 * is null until it is set.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class DataIndexResponseObject extends BaseResponseObject {
    private List<DataIndexResponseParam> recordList;

    public List<DataIndexResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DataIndexResponseParam> recordList) {
        this.recordList = recordList;
    }
}
