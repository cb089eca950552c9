/*
 * Serializable pair of strings, a recordId and an answer, each null until set through its setter;
 * no checks are applied.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InterviewEditRequestParam implements Serializable {
	private String recordId;
	private String answer;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getRecordId() {
		return recordId;
	}

}
