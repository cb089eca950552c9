/*
 * Holds one advertisement in a response: an image string, a title, content text and an int type
 * code. The type is a primitive and reads 0 when the response did not set it, while the strings
 * read null.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class AdResponseParam implements Serializable {

    private String adImg;
    private int type;
    private String title;
    private String content;

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
