/*
 * Groups descriptive strings with two member collections: a plain string list and a list of
 * FriendListResponseParam entries. Each is kept exactly as passed to its setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class CircleInfoResponseParam implements Serializable {

    private String name;
    private String imgUrl;
    private String createName;
    /**
     * Kept separate from memberList; nothing here keeps the two lists or memberNum consistent with
     * each other.
     */
    private List<String> memberArr;
    /**
     * Held as text, unlike the int memberNum in GroupModel.
     */
    private String memberNum;
    private String createMemberId;
    private List<FriendListResponseParam> memberList;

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

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public List<String> getMemberArr() {
        return memberArr;
    }

    public void setMemberArr(List<String> memberArr) {
        this.memberArr = memberArr;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(String createMemberId) {
        this.createMemberId = createMemberId;
    }

    public List<FriendListResponseParam> getMemberList() {
        return memberList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getMemberList.
     */
    public void setMemberList(List<FriendListResponseParam> memberList) {
        this.memberList = memberList;
    }
}
