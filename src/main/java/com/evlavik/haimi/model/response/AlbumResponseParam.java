/*
 * Describes one album image in a response by its id and its URL string, each null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class AlbumResponseParam implements Serializable {

    private String imgUrl;
    private String imgId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
