/*
 * Wraps a SearchSongResponseParam result together with an int error_code. Unlike the other
 * response wrappers here, it does not extend BaseResponseObject.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class SearchSongResponseObject implements Serializable {
    /**
     * error_code reads as 0 until setError_code is called.
     */
    private int error_code;
    private SearchSongResponseParam result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public SearchSongResponseParam getResult() {
        return result;
    }

    public void setResult(SearchSongResponseParam result) {
        this.result = result;
    }
}
