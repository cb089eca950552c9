/*
 * Serializable pair of member ids, memberId and otherMemberId, both plain strings that stay null
 * until their setters run; the class does no checking, so equal ids are kept as given.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AddFriendRequestParam  implements Serializable  {
	
	private String memberId;
	private String otherMemberId;
	
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getOtherMemberId() {
		return otherMemberId;
	}
	public void setOtherMemberId(String otherMemberId) {
		this.otherMemberId = otherMemberId;
	}
	
	

}
