/*
 * Pairs a task number with an integer address id, both public and set by the constructor.
 */
package com.selnotor.driver.net.Request;

public class DeliverInfoRequest {
    public String taskNo;
    public int addressId;

    public DeliverInfoRequest(String mTaskNo, int mAddressId) {
        taskNo = mTaskNo;
        addressId = mAddressId;
    }
}
