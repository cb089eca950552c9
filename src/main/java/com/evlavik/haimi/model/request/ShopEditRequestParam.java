/*
 * Carries a partial edit of an existing shop, where shopId picks the shop and each other field is
 * an optional new value. All sixteen fields are strings, including perConsumption, lat and lon, so
 * any of them can be left null. isEmpty relies on this to tell whether the request changes
 * anything beyond naming the shop.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopEditRequestParam implements Serializable {

    private String name;
    private String phone;
    /**
     * A string here, unlike the Float in ShopAddRequestParam, so a missing spend is null and any
     * text passes through.
     */
    private String perConsumption;
    private String locationAddr;
    private String busStartHours;
    private String busEndHours;
    private String cityId;
    private String cityType;
    private String address;
    private String shopId;
    private String shopType;
    private String imgUrl;
    private String fireImgurl;
    private String busImgurl;
    /**
     * lat and lon are strings in this class, so they can be left null instead of reading 0.0 as in
     * the add request.
     */
    private String lat;
    private String lon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPerConsumption() {
        return perConsumption;
    }

    public void setPerConsumption(String perConsumption) {
        this.perConsumption = perConsumption;
    }

    public String getLocationAddr() {
        return locationAddr;
    }

    public void setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
    }

    /** True while no field of the edit has been set; the shop id only names the shop. */
    public boolean isEmpty() {
        // Builds an array of the fifteen edit fields on each call and leaves shopId out of it. A
        // field added to the class must also be listed here, or isEmpty will ignore it.
        for (String value : new String[]{name, phone, perConsumption, locationAddr, busStartHours, busEndHours,
                cityId, cityType, address, shopType, imgUrl, fireImgurl, busImgurl, lat, lon}) {
            // Only null counts as unset, so an empty string counts as a set value and makes the
            // result false; the loop stops at the first non-null value.
            if (value != null) {
                return false;
            }
        }
        // Reached only when all fifteen values are null, for example on a new instance where only
        // setShopId has been called.
        return true;
    }

    public String getBusStartHours() {
        return busStartHours;
    }

    public void setBusStartHours(String busStartHours) {
        this.busStartHours = busStartHours;
    }

    public String getBusEndHours() {
        return busEndHours;
    }

    public void setBusEndHours(String busEndHours) {
        this.busEndHours = busEndHours;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFireImgurl() {
        return fireImgurl;
    }

    public void setFireImgurl(String fireImgurl) {
        this.fireImgurl = fireImgurl;
    }

    public String getBusImgurl() {
        return busImgurl;
    }

    public void setBusImgurl(String busImgurl) {
        this.busImgurl = busImgurl;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
