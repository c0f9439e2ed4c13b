/*
 * Builds a WeChat PayReq from the server's unified-order fields and sends it through an IWXAPI
 * registered under the request's app id. The method returns once the request is sent and has no
 * result of its own.
 */
package com.jalberen.marriage.pay.wxpay;

import android.app.Activity;

import com.jalberen.marriage.pay.bean.WXPayRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: 服务端统一下单的参数组成 PayReq 调起微信，结果由 wxapi.WXPayEntryActivity 广播回来
 */
public class WXPayHelper {

    public static void startWxPay(Activity activity, WXPayRequest request) {
        // The API is created with a null app id and registered with the request's app id before
        // the request goes out.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(request.getAppid());
        PayReq req = new PayReq();
        req.appId = request.getAppid();
        req.partnerId = request.getPartnerid();
        req.prepayId = request.getPrepayid();
        req.packageValue = request.getPackageValue();
        req.nonceStr = request.getNoncestr();
        req.timeStamp = request.getTimestamp();
        req.sign = request.getSign();
        api.sendReq(req);
    }
}
