/*
 * Describes a report against one object: a type string, the object id, free-text info and a list
 * of image strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class ReportRequestParam implements Serializable {

    private String type;
    private String objId;
    /**
     * The image list is stored by reference, so later changes to the caller's list show in the
     * request.
     */
    private List<String> imgList;
    private String info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
