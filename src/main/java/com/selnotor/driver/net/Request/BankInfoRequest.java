/*
 * Carries a bank card number, bank name and password; the constructor stores each argument as
 * given, with no checks, so nulls pass through.
 */
package com.selnotor.driver.net.Request;

public class BankInfoRequest {
  public BankInfoRequest(String bankCard, String bankName, String pwd) {
    this.bankCard = bankCard;
    this.bankName = bankName;
    this.pwd = pwd;
  }

  /**
   * 银行卡号
   */
  public String bankCard;
  /**
   * 银行名称
   */
  public String bankName;
  /**
   * 用户密码
   */
  public String pwd;

}
