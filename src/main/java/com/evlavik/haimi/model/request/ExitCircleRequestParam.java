/*
 * Carries the single group id that names which circle to leave; it stays null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ExitCircleRequestParam implements Serializable {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
