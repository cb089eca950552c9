/*
 * Carries a batch of MemberAlbumResponseParam entries with a firstQueryTime string and a total
 * count.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class MemberAlbumResponseObject extends BaseResponseObject {
    private List<MemberAlbumResponseParam> recordList;
    /**
     * firstQueryTime is stored as an unparsed String and is null when never set.
     */
    private String firstQueryTime;
    /**
     * totalCount is independent of recordList's size and reads as 0 until setTotalCount runs.
     */
    private int totalCount;

    public List<MemberAlbumResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MemberAlbumResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
