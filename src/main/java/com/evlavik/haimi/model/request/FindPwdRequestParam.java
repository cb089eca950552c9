/*
 * Serializable holder for a phone number, a verification code and a new password, filled either
 * all at once by the three-argument constructor or one field at a time through setters.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class FindPwdRequestParam implements Serializable{

	private String phone;
	private String captch; //验证码
	private String password; //密码
	
	
	/**
	 * Arguments run phone, captch, password; all three are strings, so swapping two still
	 * compiles.
	 */
	public FindPwdRequestParam(String phone, String captch, String password) {
		this.phone = phone;
		this.captch = captch;
		this.password = password;
	}

	
	
	/**
	 * Leaves all three fields null for setter-based filling.
	 */
	public FindPwdRequestParam() {
	}



	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCaptch() {
		return captch;
	}

	public void setCaptch(String captch) {
		this.captch = captch;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	
	
}
