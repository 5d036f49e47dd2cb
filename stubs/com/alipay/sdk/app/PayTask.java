// Stands in for the Alipay payment SDK's PayTask (not available here). Like the real service it
// answers unpaid unless the payer pays: a test pays by its own call to setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean paid = false;

    /** Whether the next payments are made (resultStatus 9000) or cancelled by the payer (6001). */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the order and answers with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
