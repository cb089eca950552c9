/*
 * Carries the text content of a new post together with a list of image strings. The setter keeps
 * the caller's list rather than copying it.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class PostDynamicRequestParam implements Serializable {

    private List<String> imgList;
    private String content;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
