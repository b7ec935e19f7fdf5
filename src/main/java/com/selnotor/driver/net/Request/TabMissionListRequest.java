/*
 * Holds an integer page number and a string type, both set by the constructor.
 */
package com.selnotor.driver.net.Request;

public class TabMissionListRequest {
    public int pageNo;
    public String type;

    public TabMissionListRequest(int mPageNo, String mType) {
        pageNo = mPageNo;
        type = mType;
    }
}
