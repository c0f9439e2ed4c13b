/*
 * Hands an order string to the Alipay SDK's PayTask on a new thread and reports the outcome on the
 * main thread through OnAliPayListener. The string comes from startAliPay's argument or, when that
 * is empty, from what createOrderInfo stored. The result status picks one of the three listener
 * calls.
 */
package com.jalberen.marriage.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: 服务端签好的订单串交给支付宝 SDK，结果回到主线程
 */
public class AliPayHelper {

    private String orderInfo;
    private OnAliPayListener onAliPayListener;

    /**
     * 记下订单内容 (服务端未给订单串时用它)
     */
    public void createOrderInfo(String subject, String body, String price, String outTradeNo) {
        // Each value is wrapped in double quotes without escaping, and the pairs are joined by &.
        orderInfo = "subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
                + "\"&out_trade_no=\"" + outTradeNo + "\"";
    }

    public void setOnAliPayListener(OnAliPayListener listener) {
        onAliPayListener = listener;
    }

    /**
     * 调起支付 (SDK 须在子线程调用)
     */
    public void startAliPay(String orderInfo, final Activity activity) {
        // A null or empty argument falls back to the stored string, which is null if
        // createOrderInfo was never called.
        final String payInfo = TextUtils.isEmpty(orderInfo) ? this.orderInfo : orderInfo;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, which is why it runs off the main thread.
                final Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    /**
     * 9000 成功；8000 处理中、6004 结果未知 需确认；其余失败
     */
    private void onResult(String resultStatus) {
        // With no listener the result is dropped; a null status falls through to aliPayFailed.
        if (onAliPayListener == null) {
            return;
        }
        if ("9000".equals(resultStatus)) {
            onAliPayListener.aliPaySuccess();
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            onAliPayListener.aliPayConfirmation();
        } else {
            onAliPayListener.aliPayFailed();
        }
    }

    public interface OnAliPayListener {
        void aliPaySuccess();

        void aliPayConfirmation();

        void aliPayFailed();
    }
}
