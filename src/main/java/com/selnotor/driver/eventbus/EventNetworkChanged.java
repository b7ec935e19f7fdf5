/*
 * Event carrying one int network type, meant to be one of the five constants below. The
 * constructor stores any value without checking it.
 */
package com.selnotor.driver.eventbus;

public class EventNetworkChanged {

	private int mNetworkType;

	public static final int WIFI = 0;
	public static final int MOBILE = 1;
	public static final int NETWORK_UNAVAILABLE = 2;
	public static final int NETWORK_AVAILABLE = 3;

	public static final int JUST_STOP_VIDEO = 4;

	public EventNetworkChanged(int type) {
		mNetworkType = type;
	}

	public int getNetworkType() {
		return mNetworkType;
	}

}
