/*
 * Holds shop, goods and member name strings, business hours, two float gold amounts, a coupon
 * code, an order time and shop, order and goods ids. Each is a private field with a plain getter
 * and setter and no validation.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class OrderListResponseParam implements Serializable {

    private String shopName;
    /**
     * state and isComment are Strings, so their values are compared as text and stay null until
     * set.
     */
    private String state;
    private String isComment;
    private String goodImgUrl;
    private String goodName;
    /**
     * busStartHours and busEndHours are separate strings; no ordering between them is checked, and
     * nothing here compares orderTime against them.
     */
    private String busStartHours;
    private String busEndHours;
    /**
     * gold and returnGold are independent floats; returnGold is not computed from gold here, and
     * both read 0.0f when unset.
     */
    private float gold;
    private String orderTime;
    /**
     * shopId, orderId and goodId are separate string ids, with no link enforced between them or to
     * shopName and goodName.
     */
    private String shopId;
    private String orderId;
    private String memberName;
    private float returnGold;
    /**
     * The coupon code string is stored as given; BuyServiceResponseParam carries a field of the
     * same name.
     */
    private String couponCode;
    private String goodId;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getGoodImgUrl() {
        return goodImgUrl;
    }

    public void setGoodImgUrl(String goodImgUrl) {
        this.goodImgUrl = goodImgUrl;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getBusStartHours() {
        return busStartHours;
    }

    public void setBusStartHours(String busStartHours) {
        this.busStartHours = busStartHours;
    }

    public String getBusEndHours() {
        return busEndHours;
    }

    public void setBusEndHours(String busEndHours) {
        this.busEndHours = busEndHours;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public float getReturnGold() {
        return returnGold;
    }

    public void setReturnGold(float returnGold) {
        this.returnGold = returnGold;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
