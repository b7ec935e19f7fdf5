/*
 * Holds one receipt: contact, address and coordinates, a list of Order entries, and the money
 * amounts named in the inline comments as long values.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class ReceiptDetailResponse {
    public String address;
    public String contact;
    public long discount; //抹零金额
    public long express;//	运费
    public double latitude;
    public double longitude;
    public List<Order> orderList;
    public long account;//	应收合计
    public String phone;
    public long receipts;//	实收金额
    public String receiver;
    public int status;
    public String taskNo;
    public long totalAccount;//	商品合计
    public String customerGrade;
}
