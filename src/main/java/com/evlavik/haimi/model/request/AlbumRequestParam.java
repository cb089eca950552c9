/*
 * Serializable holder for a single string id, objId, null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AlbumRequestParam implements Serializable {
	private String objId;

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjId() {
		return objId;
	}
}
