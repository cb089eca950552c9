/*
 * Holds a title and answer text with an int answerType and two id strings, answerId and recordId.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class InterviewListResponseParam implements Serializable {

    private String title;
    /**
     * An int whose values are not defined here; unset reads as 0.
     */
    private int answerType;
    private String answer;
    /**
     * answerId is a separate string from recordId; InterviewEditResponseParam carries an answerId
     * field of the same name.
     */
    private String answerId;
    private String recordId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
