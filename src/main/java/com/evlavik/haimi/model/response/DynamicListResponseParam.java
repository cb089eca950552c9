/*
 * Holds a profile-style record (age, sex, nickname, image, member id, phone, login time, distance)
 * with content, images and two nested lists of Visit and Gift entries. The top-level fields use
 * private storage with getters and setters, while the nested Visit and Gift types expose public
 * fields directly.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class DynamicListResponseParam implements Serializable {

    private int age;
    private int sex;
    private String imgUrl;
    private String nickName;
    private String createDate;
    private String content;
    private List<String> imgList;
    private String memberId;
    private String loginTime;
    /**
     * A double that defaults to 0.0 when unset; no unit or rounding is applied here.
     */
    private double distance;
    private String phone;
    private String tips;
    private String recordId;
    /**
     * Lists of the nested types below. Both stay null until their setters run, so callers
     * iterating them need a null check.
     */
    private List<Visit> visitList;
    private List<Gift> giftList;
    /**
     * name is separate from nickName; neither is derived from the other.
     */
    private String name;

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<Visit> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<Visit> visitList) {
        this.visitList = visitList;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Has a single public field and no accessors. It implements Serializable itself because
     * serializing the outer list requires each element to be serializable.
     */
    public static class Visit implements Serializable {
        public String imgUrl;
    }

    /**
     * Carries an image string and a count; num is read and written directly and defaults to 0.
     */
    public static class Gift implements Serializable {
        public String imgUrl;
        public int num;
    }
}
