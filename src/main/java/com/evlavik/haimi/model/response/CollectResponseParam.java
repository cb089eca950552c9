/*
 * Holds a single String identifier, collectsId, which is null until setCollectsId is called.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class CollectResponseParam implements Serializable {
    private String collectsId;

    public String getCollectsId() {
        return collectsId;
    }

    public void setCollectsId(String collectsId) {
        this.collectsId = collectsId;
    }
}
