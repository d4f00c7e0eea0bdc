// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which no registry serves;
// written from this project's callers (pay.PayManager). It never reports paid: every payment
// answers resultStatus "6001" (cancelled by the user) and no money moves.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Runs one Alipay payment for an order string made by the server. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers the payment of orderInfo as not made: resultStatus "6001" (cancelled, never "9000"
     * paid), memo saying so, and result "".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成，订单未付款");
        result.put("result", "");
        return result;
    }
}
