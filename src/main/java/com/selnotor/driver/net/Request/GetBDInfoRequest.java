/*
 * Holds one long address id, set by the constructor.
 */
package com.selnotor.driver.net.Request;

public class GetBDInfoRequest {
    public long addressId;

    public GetBDInfoRequest(long addressId) {
        this.addressId = addressId;
    }
}
