/*
 * Carries a task number, set by the only constructor and not validated.
 */
package com.selnotor.driver.net.Request;

public class LoadMissionDetailRequest {

  /**
   * taskNo
   */
  public String taskNo;

  public LoadMissionDetailRequest(String taskNo) {
    this.taskNo = taskNo;
  }
}
