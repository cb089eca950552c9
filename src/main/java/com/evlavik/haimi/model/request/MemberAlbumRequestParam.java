/*
 * Names the member whose album is asked for by a single member id string.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MemberAlbumRequestParam implements Serializable {

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
