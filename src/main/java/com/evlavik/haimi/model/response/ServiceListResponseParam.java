/*
 * Serializable record for one service entry: an image url, a name, start and end hours, a float
 * gold amount, a recommend flag, an info text, a list of image strings and a good id. Each field
 * has a plain getter and setter that stores and returns the value with no checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class ServiceListResponseParam implements Serializable {

    private String imgUrl;
    private String name;
    /**
     * Both hours are strings, so no parsing and no ordering between start and end is enforced
     * here.
     */
    private String busStartHours;
    private String busEndHours;
    private float gold;
    /**
     * An int rather than a boolean; this class defines no allowed values for it.
     */
    private int isRecommend;
    private String info;
    /**
     * Separate from the single imgUrl string; the two are not linked here, and the getter returns
     * the stored list itself.
     */
    private List<String> imgList;
    private String goodId;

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

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
