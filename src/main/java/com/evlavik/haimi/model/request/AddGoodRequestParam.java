/*
 * Serializable set of fields for adding a good: start and end hour strings, gold, a recommend
 * flag, an image list, a shop id, name, info and an image URL, each with a plain getter and
 * setter.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class AddGoodRequestParam implements Serializable {

    /**
     * Hours are free strings; nothing here checks their format or that the start comes before the
     * end.
     */
    private String busStartHours;
    private String busEndHours;
    /**
     * gold is a boxed Float and can stay null, while isRecommend is a primitive int that reads 0
     * when not set, so only gold can show that no value was given.
     */
    private Float gold;
    private int isRecommend;
    /**
     * The list is kept by reference and stays null until set.
     */
    private List<String> imgList;
    private String shopId;
    private String name;
    private String info;
    private String imgUrl;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
