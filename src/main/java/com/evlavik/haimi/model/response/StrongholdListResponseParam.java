/*
 * Serializable record for one list entry holding an image url, name, address, location string,
 * float score and distance, a sale count kept as a string, a shop type, a shop id, a collects id
 * and a nested GoodInfo. It also carries a boolean choose flag with its own getter and setter like
 * the rest. Nothing here validates any field or links one field to another.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class StrongholdListResponseParam implements Serializable {

    /**
     * Read through isChoose, following the boolean getter convention; it is false until set.
     */
    private boolean choose;
    private String imgUrl;
    private float score;
    private String name;
    private String address;
    private float distance;
    /**
     * A String, not a number, so any text given is kept as is and no arithmetic is done on it
     * here.
     */
    private String saleNum;
    private String shopType;
    /**
     * Null until set, so reading goodInfo.goodName without a null check can throw
     * NullPointerException.
     */
    private GoodInfo goodInfo;
    private String shopId;
    private String collectsId;
    private String locationAddr;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public GoodInfo getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(GoodInfo goodInfo) {
        this.goodInfo = goodInfo;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCollectsId() {
        return collectsId;
    }

    public void setCollectsId(String collectsId) {
        this.collectsId = collectsId;
    }

    public String getLocationAddr() {
        return locationAddr;
    }

    public void setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
    }

    /**
     * Static nested type, so it needs no outer instance; its one field is public with no
     * accessors, and it is Serializable so an outer instance holding one can be serialized with
     * it.
     */
    public static class GoodInfo implements Serializable {
        public String goodName;
    }
}
