/*
 * Formats millisecond timestamps as date, time or combined strings in the device's default time
 * zone. Each formatter builds a new SimpleDateFormat per call. On an exception it prints the stack
 * trace and returns an empty string, and it treats time 0 as no value, also returning an empty
 * string. The short and combined methods only delegate to the four pattern methods.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** 日期格式化. */
public class DateFormatter {

  /**
   * 短日期.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatShortDate(long time) {
    return formatMonthDay(time);
  }

  /**
   * 短时间.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatShortTime(long time) {
    return formatHourMinute(time);
  }

  /**
   * 完整的日期和时间.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatFullDateTime(long time) {
    // Both halves return empty for time 0, so the result in that case is " " rather than an empty
    // string.
    return formatDate(time) + " " + formatTimeWithSeconds(time);
  }

  /**
   * 短的日期和时间.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatShortDateTime(long time) {
    return formatMonthDay(time) + " " + formatHourMinute(time);
  }

  /**
   * 格式化为: yyyy-MM-dd.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatDate(long time) {
    String format = "yyyy-MM-dd";

    String result = "";
    try {
      // Only exactly 0 is treated as missing; negative times still format as dates before the
      // epoch.
      if (time == 0) {
        return result;
      }
      // Locale.CHINA fixes the digits and symbols used, while the time zone still comes from the
      // device default.
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
      result = dateFormat.format(time);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 格式化为: MM-dd.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatMonthDay(long time) {
    String format = "MM-dd";

    String result = "";
    try {
      if (time == 0) {
        return "";
      }
      SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
      result = df.format(time);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 格式化为: HH:mm:ss.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatTimeWithSeconds(long time) {
    String format = "HH:mm:ss";

    String result = "";
    try {
      if (time == 0) {
        return result;
      }
      SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
      result = df.format(time);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 格式化为: HH:mm.
   *
   * @param time 时间(单位：毫秒)
   */
  public static String formatHourMinute(long time) {
    String format = "HH:mm";

    String result = "";
    try {
      if (time == 0) {
        return result;
      }
      SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
      result = df.format(time);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
