/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service that is not rebuilt here.
 * pay() never takes money: it answers that the order was not paid (resultStatus 4000), unless a test
 * has set the answer with setResultForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID = "resultStatus={4000};memo={支付宝不可用，订单未支付};result={}";
    private static volatile String resultForTest;

    public PayTask(Activity activity) {
    }

    /** Blocking like the real call; run it off the main thread. */
    public String pay(String orderInfo, boolean showPayLoading) {
        // Ignores orderInfo, unlike the Alipay SDK, which opens payment for that order.
        String result = resultForTest;
        return result != null ? result : UNPAID;
    }

    /** For tests only: the answer pay() gives from now on; null restores the unpaid answer. */
    public static void setResultForTest(String result) {
        resultForTest = result;
    }
}
