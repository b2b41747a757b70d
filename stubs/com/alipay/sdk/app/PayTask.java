// Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): it answers unpaid unless a test's
// own call sets resultStatus to "9000", and keeps the last order info it was handed.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String PAID = "9000";
    public static volatile String resultStatus = "6001";
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Shows no payment screen and ignores showPayLoading, unlike Alipay's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        String status = resultStatus;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("result", PAID.equals(status) ? orderInfo : "");
        result.put("memo", PAID.equals(status) ? "" : "unpaid");
        return result;
    }
}
