/*
 * Carries FriendListResponseParam entries in recordList, held by reference as passed and null
 * until setRecordList is called.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class FriendListResponseObject extends BaseResponseObject {
    private List<FriendListResponseParam> recordList;

    public List<FriendListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<FriendListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
