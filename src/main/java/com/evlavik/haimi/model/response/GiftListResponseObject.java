/*
 * Carries a batch of GiftListResponseParam entries plus a total count and a firstQueryTime string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class GiftListResponseObject extends BaseResponseObject {
    /**
     * totalCount is stored on its own, not computed from recordList, and it defaults to 0.
     */
    private int totalCount;

    /**
     * firstQueryTime is a plain String with no parsing, null until it is set.
     */
    private String firstQueryTime;
    private List<GiftListResponseParam> recordList;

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

    public List<GiftListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GiftListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
