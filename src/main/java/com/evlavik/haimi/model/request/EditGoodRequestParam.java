/*
 * Serializable set of fields for editing a good: every field of AddGoodRequestParam plus a goodId
 * and a state string, each with a plain getter and setter.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class EditGoodRequestParam implements Serializable {

    /**
     * goodId and state are the only fields that AddGoodRequestParam lacks.
     */
    private String goodId;
    private String busStartHours;
    private String busEndHours;
    /**
     * gold is a boxed Float that can stay null, while isRecommend is a primitive int that reads 0
     * when not set, so only gold can show that no value was given.
     */
    private Float gold;
    private int isRecommend;
    /**
     * The list is kept by reference and stays null until set.
     */
    private List<String> imgList;
    /**
     * state is a free string, and nothing here limits it to known values.
     */
    private String state;
    private String shopId;
    private String imgUrl;
    private String name;
    private String info;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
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

    public Float getGold() {
        return gold;
    }

    public void setGold(Float gold) {
        this.gold = gold;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
