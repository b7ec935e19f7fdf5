/*
 * Pairs a card name string with an icon held as an int.
 */
package com.selnotor.driver.net.Response;

public class CardTypeInfo {

  /**
   * 名称
   */
  public String cardName;
  /**
   * 图标
   */
  public int cardIcon;
}
