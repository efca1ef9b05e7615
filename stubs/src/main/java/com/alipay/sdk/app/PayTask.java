// Stand-in for the Alipay SDK's PayTask (not served by Maven). Billing is not rebuilt: every payment answers unpaid,
// as cancelled by the user (resultStatus "6001", never "9000"). Only a test may set another answer, through
// setResultForTest; nothing in the app calls it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /**
     * Returns the raw result string: parts key={value} joined by ';'.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String result = testResult;
        return result != null ? result : CANCELLED;
    }

    /**
     * For tests only: the raw result later payments return; null restores the cancelled answer.
     * The answer stays until changed, so a test that sets it resets it afterwards.
     */
    public static void setResultForTest(String rawResult) {
        testResult = rawResult;
    }
}
