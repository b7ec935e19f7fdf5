/*
 * Holds a payment info string together with a result code and a result description.
 */
package com.selnotor.driver.net.Response;

public class RechargeInfo {

  public String aliPayInfo;
  public String resultCode;
  public String resultDesc;
}
