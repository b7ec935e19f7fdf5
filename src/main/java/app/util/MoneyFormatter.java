/*
 * Formats amounts in fen as yuan with two decimals, and reduces a card number to its last four
 * characters.
 */
package app.util;

import java.text.DecimalFormat;

/** 金额格式化. */
public class MoneyFormatter {

  /**
   * 格式化金额，带两位小数，参数以分为单位.
   *
   * @param money 金额(单位：分)
   */
  public static String formatYuan(long money) {
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    // 12345 becomes "123.45", and 5 becomes "0.05".
    return decimalFormat.format((double) money / 100);
  }

  /**
   * 格式化卡号尾号.
   *
   * @param cardNo 卡号
   */
  public static String formatCardTail(String cardNo) {
    return cardNo.length() > 4
        ? "尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length())
        : "";
  }
}
