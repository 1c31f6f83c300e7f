/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is billing. No payment is
 * made: payV2 answers unpaid, resultStatus "6001" (the user cancelled), unless a test has set
 * another status with setTestResultStatus. Only tests call setTestResultStatus; the app never does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";

    private static volatile String testResultStatus;

    /**
     * The activity is ignored here. The real PayTask uses it to open Alipay or its web checkout,
     * and its payV2 blocks until the user leaves that page.
     */
    public PayTask(Activity activity) {
    }

    /** Test hook: the status the next payV2 calls answer ("9000" paid); null goes back to unpaid. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Called off the main thread, as with the real SDK. Keys: resultStatus, memo, result (the
     * order string echoed back when paid, empty otherwise).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResultStatus != null ? testResultStatus : UNPAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", UNPAID.equals(status) ? "user cancelled" : "");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
