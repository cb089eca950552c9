/*
 * Extends BaseResponseObject with one list of ReconciliationListResponseParam records plus
 * list-level values: a first query time string, a total count and a total income. All are plain
 * fields behind getters and setters, so nothing here ties totalCount to the list size or
 * totalIncome to the sum of the records' gold.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class ReconciliationListResponseObject extends BaseResponseObject implements Serializable {

    private List<ReconciliationListResponseParam> recordList;
    private String firstQueryTime;
    private int totalCount;
    /**
     * A float, so fractional amounts keep only float precision.
     */
    private float totalIncome;

    public List<ReconciliationListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ReconciliationListResponseParam> recordList) {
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

    public float getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }
}
