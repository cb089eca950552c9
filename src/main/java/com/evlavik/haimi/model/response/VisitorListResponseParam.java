/*
 * Serializable record for one visitor entry: age, sex, image url, create date, nick name, distance
 * and member id, each with a plain getter and setter that stores and returns the value unchecked.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class VisitorListResponseParam implements Serializable {

    private int age;
    /**
     * An int with no defined values here, matching the int sex in UserModel.
     */
    private int sex;
    private String imgUrl;
    /**
     * A String, so no date parsing or ordering is done here.
     */
    private String createDate;
    private String nickName;
    /**
     * A double, matching UserModel's distance rather than the float distance in
     * StrongholdListResponseParam.
     */
    private double distance;
    private String memberId;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
