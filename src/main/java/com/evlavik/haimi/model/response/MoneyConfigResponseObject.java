/*
 * Carries MoneyConfigResponseParam entries in recordList, which is stored and returned as given
 * and is null until setRecordList is called.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class MoneyConfigResponseObject extends BaseResponseObject {
    private List<MoneyConfigResponseParam> recordList;

    public List<MoneyConfigResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MoneyConfigResponseParam> recordList) {
        this.recordList = recordList;
    }
}
