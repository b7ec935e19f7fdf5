/*
 * Accepts a card number when it is non-empty and 16 to 20 characters long, inclusive.
 */
package app.util;

import android.text.TextUtils;

/** 银行卡校验. */
public class BankCardValidator {

  public static boolean isValidCardNumber(String cardNumber) {
    return !TextUtils.isEmpty(cardNumber)
        && cardNumber.length() >= 16
        && cardNumber.length() <= 20;
  }
}
