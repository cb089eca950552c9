/*
 * Holds one profile-style record (age, sex, image, nickname, login time, distance, member id,
 * record id) plus an int state, each as a plain property with no checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class FriendApplyListResponseParam implements Serializable {

    private int age;
    private int sex;
    private String imgUrl;
    /**
     * An int whose values are not defined here; it defaults to 0, the same as an explicitly stored
     * 0.
     */
    private int state;
    private String nickName;
    private String loginTime;
    /**
     * An unset double reads as 0.0, which looks the same as a stored zero distance.
     */
    private double distance;
    /**
     * memberId and recordId are two independent strings; nothing here links or validates them.
     */
    private String memberId;
    private String recordId;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
