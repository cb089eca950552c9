/*
 * Carries a batch of HaiDouListResponseParam entries with a total count and a firstQueryTime
 * string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class HaiDouListResponseObject extends BaseResponseObject {
    /**
     * totalCount is its own int field, unrelated in code to the list's size, and it reads as 0
     * when unset.
     */
    private int totalCount;
    /**
     * firstQueryTime is kept as an unparsed String and is null until setFirstQueryTime runs.
     */
    private String firstQueryTime;
    private List<HaiDouListResponseParam> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<HaiDouListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<HaiDouListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
