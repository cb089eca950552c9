/*
 * Asks for a visitor list with a type string, a record id and the caller's latitude and longitude.
 * The type and record id may be null, while lat and lon are primitives and read 0.0 when left
 * unset.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class VisitorListRequestParam implements Serializable {

    private String type;
    private double lat;
    private double lon;
    private String recordId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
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

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
