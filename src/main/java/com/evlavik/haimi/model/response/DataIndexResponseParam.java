/*
 * Pairs a name string with a content string, each stored and returned unchanged by its accessor
 * and null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class DataIndexResponseParam implements Serializable {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
