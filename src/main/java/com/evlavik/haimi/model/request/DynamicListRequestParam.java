/*
 * Serializable set of list filters: a member id, a type string, a city id and city type, and a lat
 * and lon position, each with a plain getter and setter.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class DynamicListRequestParam implements Serializable {

    private String memberId;
    /**
     * The coordinates are primitive doubles that default to 0.0, while the strings default to
     * null, so only the string filters can show that they were left unset.
     */
    private double lon;
    private double lat;
    private String type;
    private String cityId;
    private String cityType;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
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

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }
}
