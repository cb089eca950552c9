/*
 * Sends the caller's latitude and longitude with a friend list request.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class FriendListRequestParam implements Serializable {

    /**
     * Both are primitive doubles, so unset coordinates read 0.0, never null.
     */
    private double lat;
    private double lon;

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
}
