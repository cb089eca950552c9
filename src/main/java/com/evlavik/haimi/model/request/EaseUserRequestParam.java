/*
 * Serializable holder of a list named phone, which holds any number of strings; it is kept by
 * reference and is null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class EaseUserRequestParam implements Serializable {

    private List<String> phone;

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }
}
