/*
 * Serializable holder of a record id string plus lat and lon doubles; the coordinates default to
 * 0.0, so an unset position reads as 0,0.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class DynamicDetailsRequestParam implements Serializable {

    private String recordId;
    private double lat;
    private double lon;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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
