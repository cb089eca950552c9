/*
 * Gathers the data to create a shop: address and location text, city id and city type, shop type,
 * business hours, spend, name, phone, coordinates and three image strings. Fields are filled one
 * by one through setters, and no constructor or check here requires any of them. Unlike
 * ShopEditRequestParam, spend and coordinates here are numeric types, so this request cannot mark
 * them as absent in the same way.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopAddRequestParam implements Serializable {

    private String address;
    private String cityType;
    private String cityId;
    private String shopType;
    /**
     * Business hours are plain strings; this class checks neither their format nor that start
     * comes before end.
     */
    private String busStartHours;
    private String busEndHours;
    /**
     * A boxed Float, so spend can be null when not given, while lat and lon below are primitives.
     */
    private Float perConsumption;
    private String name;
    /**
     * An unset coordinate reads 0.0 and cannot be told apart from a real 0.0, since double has no
     * null.
     */
    private double lat;
    private double lon;
    private String phone;
    private String locationAddr;
    /**
     * imgUrl, fireImgurl and busImgurl are three separate strings; each one may be null on its
     * own.
     */
    private String imgUrl;
    private String fireImgurl;
    private String busImgurl;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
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

    public Float getPerConsumption() {
        return perConsumption;
    }

    public void setPerConsumption(Float perConsumption) {
        this.perConsumption = perConsumption;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocationAddr() {
        return locationAddr;
    }

    public void setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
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
}
