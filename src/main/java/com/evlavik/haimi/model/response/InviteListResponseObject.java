/*
 * Carries a batch of InviteListResponseParam entries together with a total count and a
 * firstQueryTime string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class InviteListResponseObject extends BaseResponseObject {
    /**
     * totalCount is set separately from recordList, so the two may differ; it defaults to 0.
     */
    private int totalCount;
    /**
     * firstQueryTime is a raw String, null until setFirstQueryTime is called.
     */
    private String firstQueryTime;
    private List<InviteListResponseParam> recordList;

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

    public List<InviteListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<InviteListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
