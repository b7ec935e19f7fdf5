/*
 * Holds a new and an old password; the constructor takes the new one first.
 */
package com.selnotor.driver.net.Request;

public class PayPswRestRequest {
  public PayPswRestRequest(String newPswd, String oldPswd) {
    this.newPwd = newPswd;
    this.oldPwd = oldPswd;
  }

  public String newPwd;

  /**
   * 原密码
   */
  public String oldPwd;
}
