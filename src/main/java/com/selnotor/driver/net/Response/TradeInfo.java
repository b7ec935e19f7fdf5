/*
 * Describes one trade record: its amount, creation time, current balance, deposit and frozen
 * figures, and a type string. Every field is private, and each has a getter and a setter.
 */
package com.selnotor.driver.net.Response;

public class TradeInfo {
  /**
   * This explicit no-argument constructor leaves every field at its default, zero or null.
   */
  public TradeInfo() {

  }

  /**
   * The money fields are longs, so they hold whole numbers with no fractional part.
   */
  private long amount;
  private long createTime;
  private long currentBalance;
  private long currentDeposit;
  private long currentFrozen;
  /**
   * The type is a free-form string; this class checks none of its values.
   */
  private String type;

  public long getAmount() {
    return amount;
  }

  public void setAmount(long amount) {
    this.amount = amount;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public long getCurrentBalance() {
    return currentBalance;
  }

  public void setCurrentBalance(long currentBalance) {
    this.currentBalance = currentBalance;
  }

  public long getCurrentDeposit() {
    return currentDeposit;
  }

  public void setCurrentDeposit(long currentDeposit) {
    this.currentDeposit = currentDeposit;
  }

  public long getCurrentFrozen() {
    return currentFrozen;
  }

  public void setCurrentFrozen(long currentFrozen) {
    this.currentFrozen = currentFrozen;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
