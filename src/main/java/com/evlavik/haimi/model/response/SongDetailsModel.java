/*
 * Holds one song's details: a SongInfo with title, author and artwork URLs, a Bitrate with the
 * file link, and an int error code. SongInfo and Bitrate are non-static inner classes, so
 * constructing one directly needs an enclosing SongDetailsModel instance.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class SongDetailsModel implements Serializable {

    /**
     * Fields are public and are read or written directly; there are no accessors.
     */
    public class SongInfo {
        public String  title;
        public String  author;
        public String  pic_small;
        public String  pic_big;
        public String  pic_premium;   //黑胶唱片
        public String  pic_radio;     //唱针
        public String  pic_huge;      //歌词背景
    }

    public class Bitrate {
        public String file_link;
    }

    private SongInfo songInfo;
    private Bitrate bitrate;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int error_code;

    public Bitrate getBitrate() {
        return bitrate;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public int getError_code() {
        return error_code;
    }

    public void setBitrate(Bitrate bitrate) {
        this.bitrate = bitrate;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
    }
}
