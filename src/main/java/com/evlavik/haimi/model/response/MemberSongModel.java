/*
 * Holds a name, a singer name, an int state and a record id, each through a plain getter and
 * setter with no checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberSongModel implements Serializable {

    private String name;
    private String singerName;
    /**
     * An int whose values are not defined here; it defaults to 0 until set.
     */
    private int state;
    private String recordId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
