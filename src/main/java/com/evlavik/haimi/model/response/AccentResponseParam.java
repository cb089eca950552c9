/*
 * Holds an account summary: friend and notice counts, total and monthly income, monthly sales and
 * a BankInfo. Every field is set and read through plain accessors that do no checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class AccentResponseParam implements Serializable {
    private int friendNum;
    private int noticeNum;
    /**
     * The income values are floats, and any field that is never set reads as zero.
     */
    private float totalIncome;
    private int monthSale;
    private float monthIncome;
    /**
     * bankInfo is null until setBankInfo runs, and the getter hands back the same object the
     * setter received.
     */
    private BankInfo bankInfo;
    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public float getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }

    public int getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(int monthSale) {
        this.monthSale = monthSale;
    }

    public float getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(float monthIncome) {
        this.monthIncome = monthIncome;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }
}
