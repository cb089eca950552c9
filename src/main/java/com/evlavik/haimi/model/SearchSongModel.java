/*
 * Serializable record of one song search result: a collection flag that starts false and five
 * strings, each with a plain getter and setter.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class SearchSongModel implements Serializable {

    /**
     * Its getter is isCollection, so bean-style mappers name the property collection.
     */
    private boolean collection;
    /**
     * Field names keep their underscores; bean-style mappers such as fastjson take names from the
     * getters, so getPic_small maps to pic_small.
     */
    private String pic_small;
    private String title;
    private String author;
    private String song_id;
    private String song_info;

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getPic_small() {
        return pic_small;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getSong_info() {
        return song_info;
    }

    public void setSong_info(String song_info) {
        this.song_info = song_info;
    }
}
