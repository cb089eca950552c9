/*
 * Serializable holder for one string field, actId, null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InviteDetailsRequestParam implements Serializable {
	private String actId;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}
}
