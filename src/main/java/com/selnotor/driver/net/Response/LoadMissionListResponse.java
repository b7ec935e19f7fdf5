/*
 * Holds one page of OrderInfo entries with the page number, page size and total count.
 */
package com.selnotor.driver.net.Response;

import com.selnotor.OrderInfo;

import java.util.List;

public class LoadMissionListResponse {
    public List<OrderInfo> list;
    public int pageNo;
    public int pageSize;
    public int totalSize;
}
