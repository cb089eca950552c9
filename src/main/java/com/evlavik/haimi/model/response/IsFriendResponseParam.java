/*
 * Combines an int isFriend value with one person's profile fields (member id, nickname, image,
 * age, sex, login time, distance), each exposed through a plain getter and setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class IsFriendResponseParam implements Serializable {

    /**
     * An int rather than a boolean, so callers compare numeric values; unset reads as 0 and any
     * int is accepted without range checks.
     */
    private int isFriend;
    /**
     * These profile fields match those of FriendListResponseParam without its flags, phone and
     * index tag, but no conversion between the two types exists here.
     */
    private String memberId;
    private String nickName;
    private String imgUrl;
    private int age;
    private int sex;
    private String loginTime;
    /**
     * An unset double reads as 0.0, the same as a stored zero.
     */
    private double distance;

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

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

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
