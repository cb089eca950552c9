/*
 * Serializable message record holding a create date, a name and an info text, all strings, with
 * plain getters and setters and no parsing of the date.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class SystemMessageResponseParam implements Serializable {

    private String createDate;
    private String name;
    private String info;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
