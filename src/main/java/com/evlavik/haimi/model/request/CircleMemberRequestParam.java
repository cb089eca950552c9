/*
 * Serializable holder of a group id and two string lists, member ids and phones, each with a plain
 * getter and setter.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class CircleMemberRequestParam implements Serializable {

    private String groupId;
    /**
     * Both lists are stored by reference and start null; nothing here merges them or removes
     * duplicates.
     */
    private List<String> memberIds;
    private List<String> phones;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
}
