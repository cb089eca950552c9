/*
 * Collects the filters for a member list: the caller's position as two primitive doubles plus ten
 * string filters for type, city id and city type, sex, isVideo, an age range, a startH and endH
 * pair and a nickname. Each string filter can be left null, so an unset filter differs from one
 * set to any text, while lat and lon have no unset state.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MemberListRequestParam implements Serializable {

    /**
     * Unlike the string filters, lat and lon are primitives and read 0.0 when never set.
     */
    private double lat;
    private double lon;
    private String type;
    private String cityId;
    private String sex;
    private String cityType;
    /**
     * isVideo is a string, not a boolean, so it holds whatever text the caller sets, or null.
     */
    private String isVideo;
    /**
     * Age bounds are strings; this class does no numeric check and does not compare start against
     * end.
     */
    private String startAge;
    private String endAge;
    /**
     * Like the age bounds, startH and endH are kept as a string pair with no ordering check here.
     */
    private String startH;
    private String endH;
    private String nickName;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getStartAge() {
        return startAge;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public String getStartH() {
        return startH;
    }

    public void setStartH(String startH) {
        this.startH = startH;
    }

    public String getEndH() {
        return endH;
    }

    public void setEndH(String endH) {
        this.endH = endH;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
