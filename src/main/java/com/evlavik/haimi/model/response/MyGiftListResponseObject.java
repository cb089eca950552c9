/*
 * Carries a batch of MyGiftListResponseParam entries with a total count and a firstQueryTime
 * string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class MyGiftListResponseObject extends BaseResponseObject {
    /**
     * totalCount is set on its own and is not tied to recordList's size; it defaults to 0.
     */
    private int totalCount;

    /**
     * firstQueryTime is held as a raw String, null until it is assigned.
     */
    private String firstQueryTime;
    private List<MyGiftListResponseParam> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<MyGiftListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MyGiftListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
