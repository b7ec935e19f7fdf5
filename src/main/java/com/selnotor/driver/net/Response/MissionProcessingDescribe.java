/*
 * Holds one in-progress task: boxed Long times, ints for the status and address count, and sender
 * and receiver AddressSimpleInfo records.
 */
package com.selnotor.driver.net.Response;

public class MissionProcessingDescribe {

    /**
     * Boxed like the other times, so it stays null when no value is given.
     */
    public Long dispatchOrderTime;

    /**
     * 开始运送时间
     */
    public Long drivingTime;

    /**
     * 任务的完成时间
     */
    public Long finishTime;

    /**
     * 需要收货的地址
     */
    public int receiverAddressCount;

    /**
     * 收货方信息
     */
    public AddressSimpleInfo receiverInfo;

    /**
     * 发货方信息
     */
    public AddressSimpleInfo senderInfo;

    /**
     * 任务编号
     */
    public String taskNo;

    /**
     * 任务状态
     */
    public int taskStatus;
}
