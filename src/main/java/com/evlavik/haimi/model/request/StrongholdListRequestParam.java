/*
 * Filters a stronghold list by the caller's position, shop type, city id, city type, a type code
 * and a shop name string. The coordinates are primitive doubles that read 0.0 when not set, while
 * the five string filters read null instead.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class StrongholdListRequestParam implements Serializable {

    private double lat;
    private double lon;
    private String shopType;
    private String cityId;
    private String cityType;
    private String type;
    /**
     * shopName is kept exactly as given, with no trimming or case change applied here.
     */
    private String shopName;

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

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
