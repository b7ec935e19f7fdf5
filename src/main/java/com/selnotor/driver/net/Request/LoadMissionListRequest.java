/*
 * Holds an integer page number and an integer type, both set by the constructor.
 */
package com.selnotor.driver.net.Request;

public class LoadMissionListRequest {
    public int pageNo;
    public int type;

    public LoadMissionListRequest(int mPageNo, int mType) {
        pageNo = mPageNo;
        type = mType;
    }
}
