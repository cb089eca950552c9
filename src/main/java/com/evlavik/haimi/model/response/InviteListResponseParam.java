/*
 * Holds two parallel sets of profile fields, one with the invited prefix and one without. It also
 * holds two state values, cancel details, act fields, real timing fields and three gold amounts.
 * Every field is a private value exposed through a plain getter and setter, so the class does no
 * calculation and keeps no relation between fields. Times, hours and dates are all strings, so any
 * arithmetic on them happens in code that reads this object.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class InviteListResponseParam implements Serializable {

    /**
     * The invited group mirrors nickName, age, sex and imgUrl below; the two groups are set
     * independently and nothing here keeps them in step.
     */
    private String invitedNickName;
    private int invitedAge;
    private int invitedSex;
    /**
     * Its accessors are spelled getInvitedImgurl and setInvitedImgurl, matching this field's name,
     * so they differ in case from getImgUrl.
     */
    private String invitedImgurl;
    private String nickName;
    private int age;
    private int sex;
    private String imgUrl;
    /**
     * state and haiState are two separate ints; both default to 0 when unset, so 0 cannot mark a
     * value as not provided.
     */
    private int state;
    private int haiState;
    private String cancelTime;
    /**
     * cancelTime and reason are plain strings that stay null unless set; nothing here requires one
     * when the other is present.
     */
    private String reason;
    private String createDate;
    private String actAdds;
    /**
     * actTime and actHour are separate strings; actHour is not parsed or checked against actTime.
     */
    private String actTime;
    private String actHour;
    /**
     * actGold, realGold and returnGold are independent floats. None is computed from another or
     * from the hours fields here, and each reads 0.0f if never set.
     */
    private float actGold;
    private String notes;
    private String realStartTime;
    private String realEndTime;
    /**
     * realHours is stored as text, not derived from realStartTime and realEndTime.
     */
    private String realHours;
    private float realGold;
    private float returnGold;
    /**
     * beInvitedId and memberId are separate id strings, both null until set.
     */
    private String beInvitedId;
    private String memberId;
    /**
     * Held as free text; no set of allowed values is enforced.
     */
    private String constellation;
    private String actId;
    /**
     * A double that reads as 0.0 when unset.
     */
    private double distance;

    public String getInvitedNickName() {
        return invitedNickName;
    }

    public void setInvitedNickName(String invitedNickName) {
        this.invitedNickName = invitedNickName;
    }

    public int getInvitedAge() {
        return invitedAge;
    }

    public void setInvitedAge(int invitedAge) {
        this.invitedAge = invitedAge;
    }

    public int getInvitedSex() {
        return invitedSex;
    }

    public void setInvitedSex(int invitedSex) {
        this.invitedSex = invitedSex;
    }

    public String getInvitedImgurl() {
        return invitedImgurl;
    }

    public void setInvitedImgurl(String invitedImgurl) {
        this.invitedImgurl = invitedImgurl;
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

    public int getHaiState() {
        return haiState;
    }

    public void setHaiState(int haiState) {
        this.haiState = haiState;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getActAdds() {
        return actAdds;
    }

    public void setActAdds(String actAdds) {
        this.actAdds = actAdds;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public String getActHour() {
        return actHour;
    }

    public void setActHour(String actHour) {
        this.actHour = actHour;
    }

    public float getActGold() {
        return actGold;
    }

    public void setActGold(float actGold) {
        this.actGold = actGold;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getRealHours() {
        return realHours;
    }

    public void setRealHours(String realHours) {
        this.realHours = realHours;
    }

    public float getRealGold() {
        return realGold;
    }

    public void setRealGold(float realGold) {
        this.realGold = realGold;
    }

    public float getReturnGold() {
        return returnGold;
    }

    public void setReturnGold(float returnGold) {
        this.returnGold = returnGold;
    }

    public String getBeInvitedId() {
        return beInvitedId;
    }

    public void setBeInvitedId(String beInvitedId) {
        this.beInvitedId = beInvitedId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
