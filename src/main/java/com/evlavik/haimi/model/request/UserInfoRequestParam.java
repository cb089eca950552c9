/*
 * Names the member whose info is requested, with optional coordinates. There is no no-argument
 * constructor, so every instance starts with a member id.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class UserInfoRequestParam implements Serializable {

    private double lon;
    private double lat;
    private String memberId;

    /**
     * lon and lat stay 0.0 with this constructor.
     */
    public UserInfoRequestParam(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Longitude comes before latitude, so new UserInfoRequestParam("m1", 120.5, 30.2) sets lon to
     * 120.5 and lat to 30.2.
     */
    public UserInfoRequestParam(String memberId, double lon, double lat) {
        this.memberId = memberId;
        this.lon = lon;
        this.lat = lat;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
