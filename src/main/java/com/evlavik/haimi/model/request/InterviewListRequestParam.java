/*
 * Asks for an interview list for one member id, together with an int type code.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InterviewListRequestParam implements Serializable {

    /**
     * A primitive int, so an unset type reads as 0.
     */
    private int type;
    private String memberId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
