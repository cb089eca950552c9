/*
 * Carries one name string through a getter and setter pair; a name that is never set reads as
 * null.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class BankListResponseParam implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
