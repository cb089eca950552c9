package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopAddRequestParam implements Serializable {

    private String address;
    private String cityType;
    private String cityId;
    private String shopType;
    private String busStartHours;
    private String busEndHours;
    private Float perConsumption;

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
}
