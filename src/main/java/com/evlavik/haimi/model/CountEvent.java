/*
 * Serializable holder of one int count, given in the constructor and changeable afterwards.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class CountEvent implements Serializable {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
