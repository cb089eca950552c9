/*
 * Asks for the song list of one member, named by its member id string.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class SongListRequestParam implements Serializable {

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
