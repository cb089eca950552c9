/*
 * Carries a list of BankListResponseParam entries in recordList, returned exactly as stored and
 * null until setRecordList runs.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class BankListResponseObject extends BaseResponseObject {
    private List<BankListResponseParam> recordList;

    public List<BankListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<BankListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
