/*
 * Serializable bag of profile fields: 21 String fields, among them memberId, an image URL,
 * nickname, age, sex, height, weight and city id and type, plus one boolean. Each has a plain
 * getter and setter with no checks, so every string stays null and the boolean false until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AlterUserInfoRequestParam implements Serializable {

    private String imgUrl;
    private String memberId;
    /**
     * Age, height and weight are held as strings, so they pass through unchanged and any parsing
     * is left to whoever reads them.
     */
    private String age;
    private String constellation;
    /**
     * cityId and cityType are separate strings, as in MemberFilterModel and
     * DynamicListRequestParam, and nothing here ties them together.
     */
    private String cityId;
    private String cityType;
    private String sex;
    private String body;
    private String specialty;
    private String tips;
    private String height;
    private String weight;
    private String restTime;
    /**
     * Primitive boolean, false until set; since its getter is isEmpty, bean-style mappers name the
     * property empty.
     */
    private boolean empty;
    private String permanentPlace;
    private String loveView;
    private String likeType;
    private String nickName;
    private String hobby;
    private String likePlace;
    private String job;
    private String viewOfSex;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    /**
     * Despite its name, this returns only the stored flag; it does not check whether the other
     * fields are blank.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getPermanentPlace() {
        return permanentPlace;
    }

    public void setPermanentPlace(String permanentPlace) {
        this.permanentPlace = permanentPlace;
    }

    public String getLoveView() {
        return loveView;
    }

    public void setLoveView(String loveView) {
        this.loveView = loveView;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getLikePlace() {
        return likePlace;
    }

    public void setLikePlace(String likePlace) {
        this.likePlace = likePlace;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getViewOfSex() {
        return viewOfSex;
    }

    public void setViewOfSex(String viewOfSex) {
        this.viewOfSex = viewOfSex;
    }
}
