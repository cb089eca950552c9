/*
 * Extends BaseResponseObject with a list of VisitorListResponseParam records, a first query time
 * string and a total count, all plain fields with getters and setters.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class VisitorListResponseObject extends BaseResponseObject implements Serializable {

    private List<VisitorListResponseParam> recordList;
    private String firstQueryTime;
    /**
     * Stored apart from recordList, so it can differ from the list's size; no check links them.
     */
    private int totalCount;

    public List<VisitorListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<VisitorListResponseParam> recordList) {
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
