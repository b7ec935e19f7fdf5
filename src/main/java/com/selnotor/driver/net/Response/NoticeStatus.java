/*
 * Carries one push status flag, which is false unless it is set.
 */
package com.selnotor.driver.net.Response;

public class NoticeStatus {

  /**
   * pushStatus : true
   */

  public boolean pushStatus;
}
