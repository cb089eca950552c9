/*
 * Paged response for the public song list, holding a total count, a first-query time string and
 * the current SongListResponseParam entries.
 */
package com.evlavik.haimi.model.response;

import java.util.List;

/**
 * 公开歌单列表 -返回对象
 */
public  class SongListResponseObject extends BaseResponseObject {
	/**
	 * Set independently of recordList, so it need not equal recordList.size(); it defaults to 0.
	 */
	private  int totalCount ;
	private  String firstQueryTime;
	private List<SongListResponseParam> recordList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Only delegates to the parent, so setting the error code behaves exactly as in
	 * BaseResponseObject.
	 */
	@Override
	public void setErrorCode(String errorCode) {
		super.setErrorCode(errorCode);
	}

	public String getFirstQueryTime() {
		return firstQueryTime;
	}

	public void setFirstQueryTime(String firstQueryTime) {
		this.firstQueryTime = firstQueryTime;
	}

	public List<SongListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<SongListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
