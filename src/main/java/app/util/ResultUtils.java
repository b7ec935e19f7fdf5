/*
 * True only for the exact, case-sensitive string "SUCCESS". Null gives false.
 */
package app.util;

public class ResultUtils {
    public static boolean isSuccess(String result) {
        return "SUCCESS".equals(result);
    }
}
