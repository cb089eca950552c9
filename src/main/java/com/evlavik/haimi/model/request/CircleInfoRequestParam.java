/*
 * Serializable holder of a group id string and lat and lon doubles.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class CircleInfoRequestParam implements Serializable {

    private String groupId;
    /**
     * The coordinates are primitives that default to 0.0, so an unset position reads as 0,0 rather
     * than as missing.
     */
    private double lat;
    private double lon;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
