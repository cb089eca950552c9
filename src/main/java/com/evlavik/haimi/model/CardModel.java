/*
 * Serializable item holding a name given at construction and a choose flag that starts false;
 * there is no no-argument constructor.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class CardModel implements Serializable {

    private boolean choose;
    private String name;

    public CardModel(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
