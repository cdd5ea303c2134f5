/*
 * Stand-in for the Alipay SDK's payment task (billing service): every payment answers unpaid,
 * resultStatus "6001" (cancelled). Only a test may make it answer otherwise, through
 * setResultStatusForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class PayTask {
    public static final String UNPAID = "6001";
    private static volatile String testResultStatus;
    private static volatile Consumer<String> paidForTests;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus later payments answer ("9000" is paid); null answers unpaid again. */
    public static void setResultStatusForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * For tests only: told of each order answered paid ("9000"), before the app hears of it, as the
     * payment service tells the merchant's server.
     */
    public static void setPaidListenerForTests(Consumer<String> listener) {
        paidForTests = listener;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus == null ? UNPAID : testResultStatus;
        if ("9000".equals(status) && paidForTests != null) {
            paidForTests.accept(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "payment cancelled" : "");
        return result;
    }
}
