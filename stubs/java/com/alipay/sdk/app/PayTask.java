/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no Alipay app or server here, so nothing
 * is ever paid. payV2 answers resultStatus "4000" (order error) for an empty order string and "6001"
 * (user cancelled) otherwise. Only a test may set another answer, through setResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String sResultStatus;

    /**
     * The activity is ignored here, unlike the real PayTask, which opens Alipay's payment screens
     * from it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer (null = unpaid answers above). */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /** Pays the signed order string; answers resultStatus, result and memo as the SDK does. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus != null ? sResultStatus : TextUtils.isEmpty(orderInfo) ? "4000" : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "订单支付失败");
        return result;
    }
}
