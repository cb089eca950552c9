/*
 * Serializable gift-sending payload for a SendGiftRequestObject: an otherMemberId, a payPwd and a
 * list of gift strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class SendGiftRequestParam implements Serializable {


    /**
     * otherMemberId : string
     * giftList : ["string"]
     * payPwd : string
     */

    private String otherMemberId;
    private String payPwd;

    public String getOtherMemberId() {
        return otherMemberId;
    }

    public void setOtherMemberId(String otherMemberId) {
        this.otherMemberId = otherMemberId;
    }

    public List<String> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<String> giftList) {
        this.giftList = giftList;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    /**
     * Declared below its accessors, which Java allows; setGiftList keeps the caller's list itself,
     * so later edits to that list show through getGiftList.
     */
    private List<String> giftList;
}
