/*
 * Serializable pair of a name and a record id, both strings, each with a plain getter and setter
 * and no validation.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopTypeResponseParam implements Serializable {

    private String name;
    private String recordId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
