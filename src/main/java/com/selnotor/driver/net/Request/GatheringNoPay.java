/*
 * Holds an order number and an integer receivable amount; the constructor sets both, and getters
 * and setters expose them.
 */
package com.selnotor.driver.net.Request;

public class GatheringNoPay {
    private String orderNo;
    /**
     * Stored as an int, so fractional amounts cannot be held.
     */
    private int receivableAmount;

    public GatheringNoPay(String orderNo, int receivableAmount) {

        this.orderNo = orderNo;
        this.receivableAmount = receivableAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(int receivableAmount) {
        this.receivableAmount = receivableAmount;
    }
}
