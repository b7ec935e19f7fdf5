/*
 * Carries one page number, set by the only constructor with no range check.
 */
package com.selnotor.driver.net.Request;

public class LoadFinishedMissionListRequest {

  /**
   * 当前页
   */
  public int pageNo;

  public LoadFinishedMissionListRequest(int pageNo) {
    this.pageNo = pageNo;
  }
}
