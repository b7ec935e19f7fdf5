/*
 * Holds one task number; the constructor argument is stored as taskNo.
 */
package com.selnotor.driver.net.Request;

public class LoadProcessingMissionRequest {
    public String taskNo;

    public LoadProcessingMissionRequest(String mTaskId) {
        taskNo = mTaskId;
    }

}
