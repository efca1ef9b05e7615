/*
 * Runs an Alipay payment on a background thread and reports the outcome as an event bus message
 * instead of a return value. pay2 hands the order string to PayTask, parses the raw result with
 * the inner PayResult, and posts message 2 when the status is exactly "9000" and message 3 for
 * anything else. getInstance creates the shared instance on first use; the instance holds no state
 * of its own.
 */
package com.garlelor.mall.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.garlelor.mall.R;
import com.garlelor.mall.base.App;

/**
 * Alipay payment helper
 */
public class AlipayHelper {

    private static AlipayHelper instance;

    private AlipayHelper() {
    }

    public static AlipayHelper getInstance() {
        if (instance == null) {
            instance = new AlipayHelper();
        }
        return instance;
    }

    /**
     * Start Alipay payment
     *
     * @param activity Activity context
     * @param orderInfo Alipay order info string
     */
    public void pay2(final Activity activity, final String orderInfo) {
        // PayTask.pay waits for the payment flow to finish, so the whole call runs on a new thread
        // rather than the caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);
                PayResult payResult = new PayResult(result);

                String resultStatus = payResult.getResultStatus();

                // TextUtils.equals treats a null status as unequal, so a result with no status
                // segment, or an empty result, lands in the failure branch.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Payment successful
                    EventMessage msg = new EventMessage(2);
                    EventBusUtil.post(msg);
                } else {
                    // Payment failed
                    EventMessage msg = new EventMessage(3);
                    EventBusUtil.post(msg);
                }
            }
        };

        new Thread(payRunnable).start();
    }

    /**
     * Alipay payment result parser
     */
    private class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * Splits the raw result on ';' and keeps, for each recognised key, the text between
         * "key={" and the last '}' of that segment; keys that never appear leave their field null.
         */
        public PayResult(String rawResult) {
            // Empty or null input leaves all three fields null.
            if (TextUtils.isEmpty(rawResult)) {
                return;
            }

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                // Every segment is tested against all three keys read from string resources; if
                // the same key appears in two segments the later one wins.
                if (resultParam.startsWith(App.getAppContext().getString(R.string.string_result_status))) {
                    resultStatus = gatValue(resultParam,
                            App.getAppContext().getString(R.string.string_result_status));
                }
                if (resultParam.startsWith(App.getAppContext().getString(R.string.string_result))) {
                    result = gatValue(resultParam,
                            App.getAppContext().getString(R.string.string_result));
                }
                if (resultParam.startsWith(App.getAppContext().getString(R.string.string_memo))) {
                    memo = gatValue(resultParam,
                            App.getAppContext().getString(R.string.string_memo));
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * Takes the text after the first "key={" up to the last '}' in the segment, e.g. rawKey
         * "memo" and content "memo={ok}" give "ok".
         */
        private String gatValue(String content, String rawKey) {
            String key = rawKey + "={";
            return content.substring(content.indexOf(key) + key.length(),
                    content.lastIndexOf("}"));
        }

        /**
         * Get payment result status
         *
         * @return Result status
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * Get result message
         *
         * @return Memo message
         */
        public String getMemo() {
            return memo;
        }

        /**
         * Get result data
         *
         * @return Result data
         */
        public String getResult() {
            return result;
        }
    }
}
