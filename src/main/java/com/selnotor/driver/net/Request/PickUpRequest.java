/*
 * Holds one task number in a public field set by the constructor.
 */
package com.selnotor.driver.net.Request;

public class PickUpRequest {
    public String taskNo;

    public PickUpRequest(String mTaskNo) {
        taskNo = mTaskNo;
    }
}
