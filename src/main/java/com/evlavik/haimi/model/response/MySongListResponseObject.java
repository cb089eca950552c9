/*
 * Carries a batch of MySongModel entries under tuneList rather than recordList, together with a
 * total count and a firstQueryTime string.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class MySongListResponseObject extends BaseResponseObject {
    private int totalCount;

    private String firstQueryTime;
    private List<MySongModel> tuneList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Overrides setErrorCode only to pass the value straight to the superclass, so it behaves the
     * same as the inherited setter.
     */
    @Override
    public void setErrorCode(String errorCode) {
        super.setErrorCode(errorCode);
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<MySongModel> getTuneList() {
        return tuneList;
    }

    public void setTuneList(List<MySongModel> tuneList) {
        this.tuneList = tuneList;
    }
}
