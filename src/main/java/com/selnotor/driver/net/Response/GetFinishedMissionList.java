/*
 * Holds two lists of the same element type, finishTaskList and list.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class GetFinishedMissionList {

  public List<MissionSimpleDescribe> finishTaskList;
  public List<MissionSimpleDescribe> list;
}
