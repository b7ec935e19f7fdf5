/*
 * Wraps a page of TabMissionInfo entries with a total count, a last action time and a
 * needRecordLocation flag; those last two have getters only.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class TabMissionListResponse {

	Long lastActionTime;
	List<TabMissionInfo> list;
	boolean needRecordLocation;
	int total;

	
	public void setTotal(int total) {
		this.total = total;
	}

	public void setList(List<TabMissionInfo> list) {
		this.list = list;
	}

	/**
	 * Returns a boxed Long, which is null unless something has assigned the field.
	 */
	public Long getLastActionTime() {
		return lastActionTime;
	}

	public List<TabMissionInfo> getList() {
		return list;
	}
	
	public boolean getNeedRecordLocation(){
		return needRecordLocation;
	}

	public int getTotal() {
		return total;
	}
	
}
