/*
 * Carries only an answer id string, exposed through a getter and setter and null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class InterviewEditResponseParam implements Serializable {

    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
