/*
 * Carries a batch of FriendApplyListResponseParam entries with a total count and a firstQueryTime
 * string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class FriendApplyListResponseObject extends BaseResponseObject {
    /**
     * totalCount is independent of the list's size and reads as 0 until setTotalCount runs.
     */
    private int totalCount;
    /**
     * firstQueryTime is held as a raw String and is null until setFirstQueryTime assigns it.
     */
    private String firstQueryTime;
    private List<FriendApplyListResponseParam> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<FriendApplyListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<FriendApplyListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
