/*
 * Holds a group id, a name and an image string plus an int member count, each behind a getter and
 * setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class GroupModel implements Serializable {

    private String groupId;
    private String name;
    private String imgUrl;
    /**
     * An int here, while CircleInfoResponseParam keeps its memberNum as a String; it defaults to 0
     * when unset.
     */
    private int memberNum;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }
}
