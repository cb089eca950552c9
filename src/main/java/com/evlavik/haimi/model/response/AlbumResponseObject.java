/*
 * Carries AlbumResponseParam entries in recordList, which is held as passed in and reads as null
 * until setRecordList is called.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

public class AlbumResponseObject extends BaseResponseObject {
    private List<AlbumResponseParam> recordList;

    public List<AlbumResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AlbumResponseParam> recordList) {
        this.recordList = recordList;
    }
}
