/*
 * Paged response for system messages, holding a total count, a first-query time string and a list
 * of SystemMessageResponseParam records.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

/**
 * 系统消息 -返回对象
 */
public  class SystemMessageResponseObject extends BaseResponseObject {
	/**
	 * Set independently of recordList, so it need not equal recordList.size(); it defaults to 0.
	 */
	private  int totalCount ;
	private  String firstQueryTime;
	private List<SystemMessageResponseParam> recordList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getFirstQueryTime() {
		return firstQueryTime;
	}

	public void setFirstQueryTime(String firstQueryTime) {
		this.firstQueryTime = firstQueryTime;
	}

	/**
	 * Returns the stored list reference, or null if no list was set.
	 */
	public List<SystemMessageResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<SystemMessageResponseParam> recordList) {
		this.recordList = recordList;
	}
}
