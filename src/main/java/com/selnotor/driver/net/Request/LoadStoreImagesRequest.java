/*
 * Carries a task number that is final, so it cannot change after construction.
 */
package com.selnotor.driver.net.Request;

public class LoadStoreImagesRequest {

    /**
     * 当前任务订单号
     */
    public final String taskNo;

    public LoadStoreImagesRequest(String taskNo) {
        this.taskNo = taskNo;
    }
}
