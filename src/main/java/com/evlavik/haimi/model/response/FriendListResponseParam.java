/*
 * Holds profile-style fields for one person together with two boolean flags and an index tag
 * string. CircleInfoResponseParam keeps a list of these as its members.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class FriendListResponseParam implements Serializable {

    /**
     * A mutable boolean that defaults to false. It is held on the record itself, so every list
     * holding the same instance sees the same value.
     */
    private boolean choose;
    private int age;
    private int sex;
    private String imgUrl;
    private String nickName;
    private String loginTime;
    private double distance;
    private String memberId;
    /**
     * Exposed as isExit and setExit; defaults to false until set.
     */
    private boolean exit;
    private String phone;
    /**
     * A free-form string with no ordering or format enforced here; null until set.
     */
    private String indexTag;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
