/*
 * Holds an image url, an isBg marker and an image id, all strings behind plain accessors.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberAlbumResponseParam implements Serializable {

    private String imgUrl;
    /**
     * A String, not a boolean, so checks against it are text comparisons; null until set.
     */
    private String isBg;
    private String imgId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsBg() {
        return isBg;
    }

    public void setIsBg(String isBg) {
        this.isBg = isBg;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
