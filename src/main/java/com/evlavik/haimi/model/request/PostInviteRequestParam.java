/*
 * Serializable set of invite fields sent inside a PostInviteRequestObject: four strings, an int
 * actHour and a float actGold, each with a plain getter and setter and no validation.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class PostInviteRequestParam implements Serializable {

    private String shopId;
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String actTime;
    /**
     * Primitive, so it reads 0 until set, unlike the string fields, which read null.
     */
    private int actHour;
    private float actGold;
    private String notes;
    private String beInvitedId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public int getActHour() {
        return actHour;
    }

    public void setActHour(int actHour) {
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

    public String getBeInvitedId() {
        return beInvitedId;
    }

    public void setBeInvitedId(String beInvitedId) {
        this.beInvitedId = beInvitedId;
    }
}
