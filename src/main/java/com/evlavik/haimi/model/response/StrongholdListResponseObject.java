/*
 * Paged response for the nearby stronghold list, holding a total count, a first-query time string
 * and a list of StrongholdListResponseParam records.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

/**
 * 附近城堡列表 -返回对象
 */
public  class StrongholdListResponseObject extends BaseResponseObject {
	/**
	 * Set separately from recordList, so it need not match recordList.size(); it defaults to 0.
	 */
	private  int totalCount ;
	private  String firstQueryTime;
	private List<StrongholdListResponseParam> recordList;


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
	public List<StrongholdListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<StrongholdListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
