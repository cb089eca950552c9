/*
 * Serializable set of member filter values, each kept as a String with a plain getter and setter,
 * so an unset filter reads null rather than zero.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class MemberFilterModel implements Serializable {

    private String cityName;
    private String type;
    private String sex;
    private String isVideo;
    /**
     * Ages and heights are strings too; a caller comparing them as numbers must parse them first,
     * and Integer.parseInt throws on null or non-numeric text.
     */
    private String startAge;
    private String endAge;
    private String startH;
    private String endH;
    /**
     * City id and city type are stored apart from cityName, and nothing here keeps the three in
     * step.
     */
    private String cityId;
    private String cityType;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }
}
