/*
 * Plain holder whose constructor sets all four fields as given, with no check on amount, payType
 * or authCode.
 */
package com.selnotor.driver.net.Request;

/**
 * A gathering of an order: amount in cents, pay type (9 cash, 8 scanned pay code) and the pay
 * code read by the scanner ("" for cash).
 */
public class GatheringRequest {
    public String orderNo;
    /**
     * Whole cents as an int, so 12.50 goes out as 1250.
     */
    public int amount;
    public int payType;
    public String authCode;

    public GatheringRequest(String orderNo, int amount, int payType, String authCode) {
        this.orderNo = orderNo;
        this.amount = amount;
        this.payType = payType;
        this.authCode = authCode;
    }
}
