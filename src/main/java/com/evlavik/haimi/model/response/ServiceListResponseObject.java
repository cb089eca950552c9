/*
 * Extends BaseResponseObject with a list of ServiceListResponseParam records, a first query time
 * string and a total count, all behind plain getters and setters with no checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class ServiceListResponseObject extends BaseResponseObject implements Serializable {

    private List<ServiceListResponseParam> recordList;
    private String firstQueryTime;
    /**
     * Set independently of recordList; nothing here checks it against the list's size.
     */
    private int totalCount;

    public List<ServiceListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ServiceListResponseParam> recordList) {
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
