/*
 * Describes one entry made of a record id, the float amounts gold, price and giveGold, and a
 * choose flag.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MoneyConfigResponseParam implements Serializable {
    private String recordId;
    /**
     * The float amounts read as 0.0 when they are never set.
     */
    private float gold;
    private float price;
    private float giveGold;
    /**
     * choose is read through isChoose, following the JavaBean form for boolean properties, and it
     * stays false until setChoose is called.
     */
    private boolean choose;

    public float getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(float giveGold) {
        this.giveGold = giveGold;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
