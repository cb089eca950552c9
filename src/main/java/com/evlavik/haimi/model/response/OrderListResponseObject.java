/*
 * Carries a batch of OrderListResponseParam entries with a total count and a firstQueryTime
 * string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class OrderListResponseObject extends BaseResponseObject {
    /**
     * totalCount is a separate int that may differ from the list's size, and it reads as 0 when
     * unset.
     */
    private int totalCount;
    private List<OrderListResponseParam> recordList;

    /**
     * firstQueryTime is stored as an unparsed String and is null until setFirstQueryTime runs.
     */
    private String firstQueryTime;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<OrderListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<OrderListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
