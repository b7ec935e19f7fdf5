/*
 * Holds one stop in a task: address name, serial number and two int status codes, with plain
 * getters and setters. TaskStatusView reads all four to render a row, treating distributeStatus 4
 * and signStatus 1 or 2 specially.
 */
package com.selnotor.driver.net.Response;

public class TabReceiverSenderInfo {
	String addressName;
	long serialNumber;
	int distributeStatus; 
	int signStatus;
	
	
	public String getAddressName() {
		return addressName;
	}
	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
	
	public long getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(long serialNumber) {
		this.serialNumber = serialNumber;
	}
	public int getDistributeStatus() {
		return distributeStatus;
	}
	public void setDistributeStatus(int distributeStatus) {
		this.distributeStatus = distributeStatus;
	}
	public int getSignStatus() {
		return signStatus;
	}
	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}
		
}
