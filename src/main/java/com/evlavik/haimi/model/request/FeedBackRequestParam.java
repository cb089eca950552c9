/*
 * Wraps one free-text feedback message in the info field, null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class FeedBackRequestParam implements Serializable {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
