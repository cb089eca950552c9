/*
 * Holds the paging values used by list requests: a page number, a row count and a first-query time
 * string.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class PaginationBaseObject implements Serializable {

    /**
     * Page starts at 1, not 0, so a fresh object asks for the first page, while rows stays 0 until
     * it is set.
     */
    private int page = 1;
    private String firstQueryTime;
    private int rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
