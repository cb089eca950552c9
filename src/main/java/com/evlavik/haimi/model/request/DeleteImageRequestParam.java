/*
 * Serializable holder of a list of image id strings, stored by reference and null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class DeleteImageRequestParam implements Serializable {

    private List<String> imgIds;

    public List<String> getImgIds() {
        return imgIds;
    }

    public void setImgIds(List<String> imgIds) {
        this.imgIds = imgIds;
    }
}
