/*
 * Serializable entry of a reconciliation list: a notes string, an int type, a float gold amount
 * and a create date string, each with a plain getter and setter.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ReconciliationListResponseParam implements Serializable {

    private String notes;
    /**
     * Stored as a raw int; no set of allowed values is defined or checked here.
     */
    private int type;
    private float gold;
    private String createDate;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
