/*
 * Links a video string to a member id; both are plain strings that stay null until their setters
 * run.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class VideoRequestParam implements Serializable {

    private String memberId;
    private String videoUrl;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
