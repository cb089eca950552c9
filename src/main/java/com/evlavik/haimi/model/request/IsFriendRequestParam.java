/*
 * Carries a phone number along with the caller's latitude and longitude for a friend check.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class IsFriendRequestParam implements Serializable {

    private double lat;
    private double lon;
    /**
     * Phone is the only field that can be null; lat and lon default to 0.0 when not set.
     */
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
