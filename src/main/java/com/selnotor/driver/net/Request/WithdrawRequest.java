/*
 * Holds a whole-number amount in a long, a password and an account type string, each set in
 * constructor argument order.
 */
package com.selnotor.driver.net.Request;

public class WithdrawRequest {
  public WithdrawRequest(long amount, String pwd, String type) {
    this.amount = amount;
    this.pwd = pwd;
    this.type = type;
  }

  public long amount;

  /**
   * 用户密码
   */
  public String pwd;
  /**
   * 提现账户类型
   */
  public String type;
}
