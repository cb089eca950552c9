/*
 * Serializable result holding a list of SearchSongModel entries and an int total; the snake_case
 * name song_list carries through to its getter and setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;
import com.evlavik.haimi.model.SearchSongModel;

public class SearchSongParam implements Serializable {

    private List<SearchSongModel> song_list;
    /**
     * Set separately from song_list, so it need not equal that list's size.
     */
    private int total;

    public List<SearchSongModel> getSong_list() {
        return song_list;
    }

    public void setSong_list(List<SearchSongModel> song_list) {
        this.song_list = song_list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
