/*
 * Carries data for a song request with an int type code: a list of song ids, a single song id, the
 * song and singer name, an image string and free-text info. This class does not say which fields
 * each type needs; every field is optional and stored as given.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class SongRequestParam implements Serializable {

    /**
     * A primitive int, so an unset type reads 0.
     */
    private int type;
    /**
     * Both a list of song ids and a single songId exist, and nothing in this class keeps the two
     * consistent.
     */
    private List<String> songIds;
    private String imgUrl;
    private String song;
    private String songId;
    private String singerName;
    private String info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getSongIds() {
        return songIds;
    }

    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
