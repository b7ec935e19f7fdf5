/*
 * Holds one task number in a public field set by the constructor.
 */
package com.selnotor.driver.net.Request;

public class CheckFullPickRequest {
    public String taskNo;

    public CheckFullPickRequest(String mTaskNo) {
        taskNo = mTaskNo;
    }
}
