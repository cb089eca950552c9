/*
 * Holds the current and the replacement password for a password change as two strings, each null
 * until its setter runs.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class EditPwdRequestParam implements Serializable {

    private String oldPwd;
    private String newPwd;

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
