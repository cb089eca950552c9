/*
 * Carries a withdrawal amount as an int integralNum, along with a string role and an int type
 * code.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class WithdrawRequestParam implements Serializable {

    private String role;
    private int type;
    /**
     * As an int, integralNum holds only whole numbers and reads 0 when unset; this class does not
     * check its sign.
     */
    private int integralNum;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }
}
