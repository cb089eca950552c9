/*
 * Serializable holder for a list of tune ids plus one tune name, tune URL and int type, with type
 * at zero until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class MySongRequestParam implements Serializable{
	
	/**
	 * The setter stores the caller's list reference and the getter hands back that same reference,
	 * so changes the caller makes to the list afterwards show up here.
	 */
	private List<String> tuneId;
	private String tuneName;
	private String tuneUrl;
	private int type;
	
	
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public List<String> getTuneId() {
		return tuneId;
	}
	public void setTuneId(List<String> tuneId) {
		this.tuneId = tuneId;
	}
	public String getTuneUrl() {
		return tuneUrl;
	}
	public void setTuneUrl(String tuneUrl) {
		this.tuneUrl = tuneUrl;
	}
	public String getTuneName() {
		return tuneName;
	}
	public void setTuneName(String tuneName) {
		this.tuneName = tuneName;
	}
	
	
}
