/*
 * Holds the pickup's name in a package-private field, readable directly only from this package.
 */
package com.selnotor.driver.net.Response;

/**
 * One pickup of a task in the tab mission list (TabMissionInfo.senderList).
 */
public class TabSendingAddressInfo {
	String addressName;
}
