/*
 * The constructor stores its money argument in the amount field, a double, beside the charge type.
 */
package com.selnotor.driver.net.Request;

public class RechargeRequest {
  public RechargeRequest(double money, String chargeType) {
    this.amount = money;
    this.chargeType = chargeType;
  }

  public double amount;
  public String chargeType;
}
