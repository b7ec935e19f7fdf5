package com.selnotor.driver.net.Response;

import java.util.LinkedList;

public class MissionDetailResponse {

  public MissionTaskInfo taskInfo;
  public MissionSenderInfo senderInfo;
  /**
   * Declared as LinkedList, so whatever fills it must supply that exact type.
   */
  public LinkedList<ReceiveAddressDescribe> receiverInfoList;
}
