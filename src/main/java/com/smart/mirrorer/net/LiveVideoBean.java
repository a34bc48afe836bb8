/*
 * Plain data holder for paging details of a video list: the total and totalRows counts, pageSize
 * and lastId, with getters, setters and a toString for logging.
 */
package com.smart.mirrorer.net;

public class LiveVideoBean {

	private int total;
	private int totalRows;
	private int pageSize;
	/**
	 * Stored as a plain int, so it reads as 0 until set.
	 */
	private int lastId;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getLastId() {
		return lastId;
	}

	public void setLastId(int lastId) {
		this.lastId = lastId;
	}

	@Override
	public String toString() {
		return "LiveVideoBean{" +
				"total=" + total +
				", totalRows=" + totalRows +
				", pageSize=" + pageSize +
				", lastID=" + lastId +
				'}';
	}
}
