/*
 * Serializable holder of four strings, actId, state, haiState and reason, sent together; the class
 * applies no checks, so any combination, nulls included, is kept exactly as given.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InviteStateRequestParam implements Serializable {
	private String actId;
	private String state;
	private String haiState;
	private String reason;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getHaiState() {
		return haiState;
	}

	public void setHaiState(String haiState) {
		this.haiState = haiState;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
