/*
 * Request body that adds one AlbumRequestParam, stored as param, to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AlbumRequestObject extends BaseRequestObject {
	
	private AlbumRequestParam param;

	public AlbumRequestParam getParam() {
		return param;
	}

	public void setParam(AlbumRequestParam param) {
		this.param = param;
	}
	

}
