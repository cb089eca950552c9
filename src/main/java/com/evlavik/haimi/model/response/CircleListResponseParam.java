/*
 * Groups two lists of GroupModel, the my lists and the join lists, each kept beside its own int
 * count.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class CircleListResponseParam implements Serializable {
    /**
     * The counts are separate fields, so nothing here keeps myGroupNum or joinGroupNum equal to
     * the size of its list. Each count reads as 0 and each list as null until its setter runs.
     */
    private int myGroupNum;
    private List<GroupModel> myGroupList;
    private int joinGroupNum;
    private List<GroupModel> joinGroupList;

    public int getMyGroupNum() {
        return myGroupNum;
    }

    public void setMyGroupNum(int myGroupNum) {
        this.myGroupNum = myGroupNum;
    }

    public List<GroupModel> getMyGroupList() {
        return myGroupList;
    }

    public void setMyGroupList(List<GroupModel> myGroupList) {
        this.myGroupList = myGroupList;
    }

    public int getJoinGroupNum() {
        return joinGroupNum;
    }

    public void setJoinGroupNum(int joinGroupNum) {
        this.joinGroupNum = joinGroupNum;
    }

    public List<GroupModel> getJoinGroupList() {
        return joinGroupList;
    }

    public void setJoinGroupList(List<GroupModel> joinGroupList) {
        this.joinGroupList = joinGroupList;
    }
}
