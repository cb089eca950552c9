/*
 * Serializable holder for one typed event with progress figures: an int type code, a current
 * buffer value, a current position and a total count, each read and written through plain
 * accessors.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class MessageEvent implements Serializable {
	
	private int type;
	private long currentBuffer;
	/**
	 * Position is an int, while buffer and total are long values.
	 */
	private int currentPosition;
	private long totalCount;

	public MessageEvent(int type) {
		this.type = type;
	}

	/**
	 * No-arg form leaves the type and every counter at zero.
	 */
	public MessageEvent() {

	}

	public long getCurrentBuffer() {
		return currentBuffer;
	}

	public void setCurrentBuffer(long currentBuffer) {
		this.currentBuffer = currentBuffer;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
