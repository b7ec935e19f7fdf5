package com.selnotor.driver.net.Response;

import java.util.LinkedList;
import java.util.List;

public class MissionDetailResponse {

  public MissionTaskInfo taskInfo;
  public MissionSenderInfo senderInfo;
  /** The pickups of a task with several senders; senderInfo is the first. */
  public List<MissionSenderInfo> senderInfoList;
  /**
   * Declared as LinkedList, so whatever fills it must supply that exact type.
   */
  public LinkedList<ReceiveAddressDescribe> receiverInfoList;
}
