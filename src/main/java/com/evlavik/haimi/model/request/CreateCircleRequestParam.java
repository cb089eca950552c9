/*
 * Serializable set of fields for creating a circle: a name, an image URL and two string lists,
 * member ids and phones, the same pair that CircleMemberRequestParam carries.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class CreateCircleRequestParam implements Serializable {

    private String imgUrl;
    /**
     * The lists are stored by reference and start null, and nothing here checks that either one
     * holds entries.
     */
    private List<String> memberIds;
    private List<String> phones;
    private String name;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<String> memberIds) {
        this.memberIds = memberIds;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
