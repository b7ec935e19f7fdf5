/*
 * Holds a task number under the field name taskId; the constructor sets it from mTaskNo.
 */
package com.selnotor.driver.net.Request;

public class ReceiptDetailRequest {
    public String taskId;

    public ReceiptDetailRequest(String mTaskNo) {
        taskId = mTaskNo;
    }
}
