/*
 * Stand-in for the pay server (UserService's absolute https://pay.vendor.example/vendor-pay/pay/... paths; HttpMethods
 * sends them to the address stored under Constants.spKeyForPayUrl, here this server): answers the two order-info calls
 * in the same envelope from the orders of the backend replacement's store. alipay/generateOrderInfo signs the Alipay
 * order string of an order waiting for its payment; wxpay/unifiedorder_app places a WeChat prepay order and answers the
 * PayReq fields (WXPayRequest). Each call is kept in "payments" (state WAIT_PAY): no money moves here, and the Alipay /
 * WeChat SDK stand-ins answer unpaid.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

class PayServerApi implements MarriageServer.Handler {

    static final String PATH = "vendor-pay/pay/";
    private static final String APP_ID = "2016000000000000";
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_PARTNER_ID = "1900000109";
    private static final String KEY = "stand-in-pay-key";
    private static final int TO_PAY = 43;

    private final Store store;

    PayServerApi(MarriageServer server) {
        this.store = server.store;
        server.on(this, PATH + "alipay/generateOrderInfo", PATH + "wxpay/unifiedorder_app");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        if (req.path.endsWith("generateOrderInfo")) {
            JsonObject order = payable(req.str("outTradeNo"));
            String price = req.str("price");
            if (price == null || !price.matches("\\d+(\\.\\d+)?") || (!same(price, order, "prepayMoney") && !same(price, order, "finalMoney"))) {
                throw new MarriageServer.ApiError("400003", "支付金额与订单不符");
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", req.str("outTradeNo"));
            biz.addProperty("total_amount", price);
            biz.addProperty("subject", req.str("subject"));
            biz.addProperty("body", req.str("body"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String content = "app_id=" + APP_ID + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "&version=1.0";
            keep("alipay", req.str("outTradeNo"), price, req.str("outTradeNo"));
            return encode(content) + "&sign=" + encode(Base64.getEncoder().encodeToString(digest("SHA-256", content + KEY)));
        }
        //微信: 可一次付多个订单 (orderNos 以逗号分隔), 付各单的订金
        BigDecimal total = BigDecimal.ZERO;
        String orderNos = req.str("orderNos") == null ? "" : req.str("orderNos");
        for (String orderId : orderNos.split(",")) {
            total = total.add(new BigDecimal(payable(orderId.trim()).get("prepayMoney").getAsString()));
        }
        // The prepay id is built locally from the current time and the next payments id, whereas
        // WeChat Pay issues it in the reply to its unifiedorder call.
        String prepayId = "wx" + System.currentTimeMillis() + store.nextId("payments", "payId");
        keep("wxpay", orderNos, total.toPlainString(), prepayId);
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", WX_APP_ID);
        pay.addProperty("partnerid", WX_PARTNER_ID);
        pay.addProperty("prepayid", prepayId);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        //参数按名排序后加密钥取 MD5 (微信支付的签名方式)
        String signed = "appid=" + WX_APP_ID + "&noncestr=" + pay.get("noncestr").getAsString() + "&package=Sign=WXPay&partnerid="
                + WX_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + pay.get("timestamp").getAsString() + "&key=" + KEY;
        pay.addProperty("sign", String.format("%032X", new java.math.BigInteger(1, digest("MD5", signed))));
        return pay;
    }

    //an order that waits for its payment
    private JsonObject payable(String orderId) throws MarriageServer.ApiError {
        JsonObject order = store.find("orders", "orderId", orderId);
        if (order == null) {
            throw new MarriageServer.ApiError("400001", "订单不存在");
        }
        if (order.get("orderState").getAsInt() != TO_PAY) {
            throw new MarriageServer.ApiError("400002", "该订单无需支付");
        }
        return order;
    }

    private static boolean same(String price, JsonObject order, String key) {
        return order.has(key) && new BigDecimal(price).compareTo(new BigDecimal(order.get(key).getAsString())) == 0;
    }

    private void keep(String channel, String orderNos, String amount, String tradeNo) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payId", store.nextId("payments", "payId"));
        payment.addProperty("channel", channel);
        payment.addProperty("orderNos", orderNos);
        payment.addProperty("amount", amount);
        payment.addProperty("tradeNo", tradeNo);
        payment.addProperty("state", "WAIT_PAY");
        store.list("payments").add(payment);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("%3D", "=").replace("%26", "&");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
