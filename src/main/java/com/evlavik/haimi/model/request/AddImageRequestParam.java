/*
 * Serializable pair of an object id string and a list of image strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class AddImageRequestParam implements Serializable {

    /**
     * Keeps the caller's list by reference; it is null until set.
     */
    private List<String> imgList;
    private String objId;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
