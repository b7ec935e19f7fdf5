/*
 * Holds one task for a tab list: task number, status, source, and separate receiver and sender
 * lists. The fields are package-private and are reached through plain getters and setters that
 * store and return the given references as they are, so callers share the same list objects.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class TabMissionInfo {
    List<TabReceiverSenderInfo> receiverList;
    List<TabSendingAddressInfo> senderList;
    String source;
    String taskNo;
    int taskStatus;

    public List<TabReceiverSenderInfo> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(
            List<TabReceiverSenderInfo> receiverList) {
        this.receiverList = receiverList;
    }

    public List<TabSendingAddressInfo> getSenderList() {
        return senderList;
    }

    public void setSenderList(List<TabSendingAddressInfo> senderList) {
        this.senderList = senderList;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
