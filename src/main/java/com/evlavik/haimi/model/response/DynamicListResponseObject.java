/*
 * Carries a batch of DynamicListResponseParam entries with a total count and a firstQueryTime
 * string, each set through its own accessor.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class DynamicListResponseObject extends BaseResponseObject {
    /**
     * totalCount is a separate int, not derived from recordList, and it defaults to 0.
     */
    private int totalCount;

    /**
     * firstQueryTime is stored as an unparsed String, null until set.
     */
    private String firstQueryTime;
    private List<DynamicListResponseParam> recordList;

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

    public List<DynamicListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DynamicListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
