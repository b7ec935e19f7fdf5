/*
 * Holds wallet state: whether the wallet was created, the balance, deposit and frozen amounts as
 * longs, and a bank card and bank name. Each field is private with a getter and a setter, and the
 * class is Serializable.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;

public class WalletInfo implements Serializable {

  /**
   * This is a primitive boolean, so it starts as false until it is set.
   */
  private boolean created;//是否创建钱包
  /**
   * The money fields are longs, so each holds a whole number with no fractional part.
   */
  private long balance;
  /**
   * The bank card and bank name are strings that stay null until they are set.
   */
  private String bankCard;
  private String bankName;
  private long deposit;
  private long frozen;

  public boolean isCreated() {
    return created;
  }

  public void setCreated(boolean created) {
    this.created = created;
  }

  public long getBalance() {
    return balance;
  }

  public void setBalance(long balance) {
    this.balance = balance;
  }

  public String getBankCard() {
    return bankCard;
  }

  public void setBankCard(String bankCard) {
    this.bankCard = bankCard;
  }

  public String getBankName() {
    return bankName;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public long getDeposit() {
    return deposit;
  }

  public void setDeposit(long deposit) {
    this.deposit = deposit;
  }

  public long getFrozen() {
    return frozen;
  }

  public void setFrozen(long frozen) {
    this.frozen = frozen;
  }
}
