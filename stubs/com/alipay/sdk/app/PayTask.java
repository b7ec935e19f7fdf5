/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), a billing library:
 * the real one opens the Alipay app or its H5 cashier and blocks until the user is done. This one
 * opens nothing and answers unpaid, "user cancelled" (resultStatus 6001). Only a test's own call
 * to setNextResultForTest, from this package, can make one payment answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One payment, started from an activity.
 */
public class PayTask {

    private static Map<String, String> nextResultForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order and returns the outcome: keys "resultStatus", "memo" and "result".
     * Here always "6001" (cancelled by the user) with an empty result, unless a test set one.
     *
     * @param orderInfo       the signed order string
     * @param showPayLoading  whether the real SDK shows its loading view
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextResultForTest != null) {
                Map<String, String> result = nextResultForTest;
                nextResultForTest = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }

    /** Test-only: the next payV2 call, and only that one, returns a copy of {@code result}. */
    static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }
}
