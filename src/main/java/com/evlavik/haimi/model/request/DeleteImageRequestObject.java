/*
 * Request body that carries one DeleteImageRequestParam as param, alongside what BaseRequestObject
 * holds.
 */
package com.evlavik.haimi.model.request;

public class DeleteImageRequestObject extends BaseRequestObject {
	
	private DeleteImageRequestParam param;

	public DeleteImageRequestParam getParam() {
		return param;
	}

	public void setParam(DeleteImageRequestParam param) {
		this.param = param;
	}

}
