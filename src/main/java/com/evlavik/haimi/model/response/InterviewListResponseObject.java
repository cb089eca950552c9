/*
 * Carries InterviewListResponseParam entries in recordList; the accessors store and return the
 * list unchanged, and it reads as null before it is set.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class InterviewListResponseObject extends BaseResponseObject {
    private List<InterviewListResponseParam> recordList;

        public List<InterviewListResponseParam> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<InterviewListResponseParam> recordList) {
            this.recordList = recordList;
        }
}
