/*
 * Holds one SearchSongParam under the name song_info, and its accessors keep the underscore in
 * their names.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class SearchSongResponseParam implements Serializable {
    private SearchSongParam song_info;

    public SearchSongParam getSong_info() {
        return song_info;
    }

    public void setSong_info(SearchSongParam song_info) {
        this.song_info = song_info;
    }
}
