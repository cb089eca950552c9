/*
 * Carries EaseUserResponseParam entries in recordList, which the setter stores and the getter
 * returns unchanged; it is null before it is set.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class EaseUserResponseObject extends BaseResponseObject {
    private List<EaseUserResponseParam> recordList;

    public List<EaseUserResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<EaseUserResponseParam> recordList) {
        this.recordList = recordList;
    }
}
