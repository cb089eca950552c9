/*
 * Pairs an int type code with the caller's latitude and longitude for an invite list request.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InviteListRequestParam implements Serializable {

    /**
     * All three fields are primitives, so an unset field reads as 0 or 0.0, never null.
     */
    private int type;
    private double lat;
    private double lon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
