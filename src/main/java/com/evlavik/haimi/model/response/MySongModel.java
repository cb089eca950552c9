/*
 * Holds five strings (tuneName, memberName, tuneId, imgUrl and tuneUrl), each stored and returned
 * unchanged by its getter and setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MySongModel implements Serializable {

    /**
     * tuneName is kept apart from tuneId; nothing here derives one from the other.
     */
    private String tuneName;
    private String memberName;
    private String tuneId;
    /**
     * imgUrl and tuneUrl are two independent strings; neither is checked, built from tuneId or
     * fetched here.
     */
    private String imgUrl;
    private String tuneUrl;

    public String getTuneName() {
        return tuneName;
    }

    public void setTuneName(String tuneName) {
        this.tuneName = tuneName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTuneId() {
        return tuneId;
    }

    public void setTuneId(String tuneId) {
        this.tuneId = tuneId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTuneUrl() {
        return tuneUrl;
    }

    public void setTuneUrl(String tuneUrl) {
        this.tuneUrl = tuneUrl;
    }
}
