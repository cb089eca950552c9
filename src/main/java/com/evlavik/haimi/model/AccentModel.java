/*
 * Serializable holder of two flags, an int type and three strings, each read and written through a
 * plain getter and setter with no checks; being Serializable, it can travel as an Intent or Bundle
 * extra.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class AccentModel implements Serializable {

    /**
     * Both flags start false and type starts at 0; the strings stay null until set.
     */
    private boolean setting;
    private boolean choose;
    private int type;
    private String bankCode;
    private String name;
    private String code;

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
