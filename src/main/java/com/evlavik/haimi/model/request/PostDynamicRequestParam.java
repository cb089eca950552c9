package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class PostDynamicRequestParam implements Serializable {

    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
