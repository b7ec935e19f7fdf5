/*
 * Builds a payment result map with resultStatus set to the given value and empty memo and result,
 * then hands it to PayTask so that the next payment in a test answers with it.
 */
package com.alipay.sdk.app;

import java.util.HashMap;
import java.util.Map;

/** Test-only: makes the Alipay stand-in answer the next payment with the given status. */
public final class PayTaskAnswer {

    private PayTaskAnswer() {
    }

    public static void next(String resultStatus) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        // Every key is present, so code reading the map never finds a missing entry.
        result.put("memo", "");
        result.put("result", "");
        PayTask.setNextResultForTest(result);
    }
}
