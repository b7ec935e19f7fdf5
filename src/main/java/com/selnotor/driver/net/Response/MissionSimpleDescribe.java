/*
 * Summarises one task: its number, status, dispatch and finish times, receiver address count, and
 * its sender and receiver addresses.
 */
package com.selnotor.driver.net.Response;

public class MissionSimpleDescribe {
    public String taskNo;
    public int taskStatus;
    public Long dispatchOrderTime; // 派单时间
    public int receiverAddressCount;
    public Long finishTime; // 完成时间
    public AddressSimpleInfo senderInfo;
    public AddressSimpleInfo receiverInfo;

}
