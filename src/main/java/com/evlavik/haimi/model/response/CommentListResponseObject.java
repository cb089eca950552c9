/*
 * Carries one batch of CommentListResponseParam entries together with a total count and a
 * firstQueryTime string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class CommentListResponseObject extends BaseResponseObject {
    /**
     * totalCount is an int that reads as 0 when it is never set, so a zero does not by itself tell
     * an empty result from a missing value.
     */
    private int totalCount;

    /**
     * firstQueryTime is kept as a raw String and is never parsed here.
     */
    private String firstQueryTime;
    private List<CommentListResponseParam> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommentListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<CommentListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
