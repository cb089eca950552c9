/*
 * Holds profile-style fields (sex, age, nickname, image, member id) with content, a score, a date
 * and an image list, plus a separate group of news fields. All are plain getter and setter
 * properties with no validation.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class CommentListResponseParam implements Serializable {

    /**
     * Primitive ints default to 0 when unset, so a missing sex or age cannot be told apart from a
     * value of 0.
     */
    private int sex;
    private String imgUrl;
    private String nickName;
    private String createDate;
    private String content;
    /**
     * Stored as a float, so fractional scores survive; unset reads as 0.0f.
     */
    private float score;
    /**
     * imgList belongs to this entry, while newsImgList below is a separate list; the two are never
     * merged or compared here.
     */
    private List<String> imgList;
    private String memberId;
    private String recordId;
    private int age;
    private String info;
    private List<String> newsImgList;
    /**
     * The news fields form their own group alongside memberId and recordId, and no code here ties
     * newsMemberId to memberId.
     */
    private String newsMemberId;
    private String newsId;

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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Keeps the given list reference rather than a copy, so mutating that list later changes what
     * getImgList returns.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getNewsImgList() {
        return newsImgList;
    }

    public void setNewsImgList(List<String> newsImgList) {
        this.newsImgList = newsImgList;
    }

    public String getNewsMemberId() {
        return newsMemberId;
    }

    public void setNewsMemberId(String newsMemberId) {
        this.newsMemberId = newsMemberId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
