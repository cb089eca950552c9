/*
 * Carries ProvinceModel entries in recordList, storing and returning the list as passed; it is
 * null until it is set.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class ProvinceResponseObject extends BaseResponseObject {
    private List<ProvinceModel> recordList;

    public List<ProvinceModel> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ProvinceModel> recordList) {
        this.recordList = recordList;
    }
}
