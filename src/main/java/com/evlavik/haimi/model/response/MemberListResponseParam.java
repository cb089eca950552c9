/*
 * Holds one member's sex, image, nickname, age, login time and member id, each stored and returned
 * unchanged through a getter and setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberListResponseParam implements Serializable {

    /**
     * sex and age are ints that read as 0 when unset, so a missing value and a stored 0 look the
     * same.
     */
    private int sex;
    private String imgUrl;
    private String nickName;
    private int age;
    /**
     * loginTime is kept as text; no parsing or format check happens here.
     */
    private String loginTime;
    private String memberId;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
