/*
 * Carries a batch of MemberListResponseParam entries with a total count and a firstQueryTime
 * string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class MemberListResponseObject extends BaseResponseObject {
    /**
     * totalCount is a stored int, not computed from the list, and it reads as 0 when unset.
     */
    private int totalCount;

    /**
     * firstQueryTime stays an unparsed String, null until it is set.
     */
    private String firstQueryTime;
    private List<MemberListResponseParam> recordList;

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

    public List<MemberListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MemberListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
