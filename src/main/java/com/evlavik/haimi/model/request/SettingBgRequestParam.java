/*
 * Serializable pair of string fields, imgId and isBg, sent inside a SettingBgRequestObject.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class SettingBgRequestParam implements Serializable {

    private String imgId;
    /**
     * Held as a String rather than a boolean, so any text passes through unchecked.
     */
    private String isBg;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getIsBg() {
        return isBg;
    }

    public void setIsBg(String isBg) {
        this.isBg = isBg;
    }
}
