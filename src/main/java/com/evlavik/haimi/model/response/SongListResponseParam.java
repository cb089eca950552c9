/*
 * Serializable record for one song entry: song and singer name strings, an int state and a record
 * id string, each with a plain getter and setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class SongListResponseParam implements Serializable {

    private String song;
    private String singerName;
    /**
     * A raw int with no defined values or range check in this class.
     */
    private int state;
    private String recordId;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
