/*
 * Drives the deposit payment through the UI under Robolectric. choicePay logs in and walks My →
 * Orders → pending tab → the order's right button to reach the pay-choice screen, and confirm taps
 * confirm-pay and starts the result screen once it is requested. The Alipay and WeChat stubs
 * decide the outcome: PayTask answers unpaid unless setResultStatus is given, and WeChat counts as
 * absent unless setWeChatInstalledForTest(true) is called. tearDown resets both static stub
 * settings and waits out the real-time double-tap guard so the next test's first tap is not
 * swallowed.
 */
package com.jalberen.marriage.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.user.OrderDetailActivity;
import com.jalberen.marriage.activity.user.OrderJobsTest;
import com.jalberen.marriage.server.MarriageServer;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.jalberen.marriage.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 支付: 待付款订单 "付订金" → 选支付宝或微信 → 支付服务器替身给订单信息 → 支付结果页
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        //支付服务器也指向本机的替身
        SPUtil.putDataIndependentUser(Constants.spKeyForPayUrl, MarriageServer.shared().baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();// ButterKnife 的防连点在主线程消息里复位
        Thread.sleep(1100);// ButtonUtils 的防连点 (确认支付与下一次登录共用) 按真实时间计
        // PayTask's answer is static, so without this reset a "9000" set in one test would make
        // the next test's payments succeed.
        PayTask.setResultStatus(null);
        WXAPIFactory.setWeChatInstalledForTest(false);
        AppRun.forgetPreferences();
    }

    @Test
    public void payDepositByAlipayUnpaidThenRetryOrSeeTheOrder() throws Exception {
        Activity choice = choicePay("100701");
        assertEquals("500", ((TextView) choice.findViewById(R.id.tv_order_price)).getText().toString());
        // WeChat is not marked installed at this point, so confirming with it chosen only shows
        // the toast checked below and opens no result page.
        tap(choice.findViewById(R.id.tv_wx_pay));
        ShadowLooper.idleMainLooper();
        tap(choice.findViewById(R.id.btn_confirm_pay));
        assertEquals("微信未安装或当前版本不支持微信支付", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // No status is set, so PayTask answers "4000" or "6001", both unpaid, and the result page
        // reports failure with a retry button.
        tap(choice.findViewById(R.id.tv_ali_pay));
        ShadowLooper.idleMainLooper();
        Activity result = confirm(choice);
        assertEquals("支付失败", text(result, R.id.tv_pay_result));
        assertEquals("再次支付", text(result, R.id.btn_left));
        // On failure the right button opens the order detail for the same orderId.
        tap(result.findViewById(R.id.btn_right));
        Intent order = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("100701", order.getStringExtra("orderId"));
    }

    @Test
    public void paidByAlipayOrWeChatShowsSuccessThenOrderOrHome() throws Exception {
        // Every payV2 call answers "9000" until tearDown resets it, and the result page treats
        // that as paid.
        PayTask.setResultStatus("9000");
        final Activity choice = choicePay("100701");
        Activity result = confirm(choice);
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        // On success the left button opens the order and the right one goes to MainActivity.
        tap(result.findViewById(R.id.btn_left));
        assertEquals("100701", shadowOf(result).getNextStartedActivity().getStringExtra("orderId"));
        ShadowLooper.idleMainLooper();
        tap(result.findViewById(R.id.btn_right));
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        //再用微信付: 微信收下支付服务器的预付单, 付款后回到 WXPayEntryActivity
        WXAPIFactory.setWeChatInstalledForTest(true);
        ShadowLooper.idleMainLooper();
        tap(choice.findViewById(R.id.tv_wx_pay));
        ShadowLooper.idleMainLooper();
        tap(choice.findViewById(R.id.btn_confirm_pay));
        // The request reaches the stub only after the pay server answers, so this polls until the
        // stub has recorded it.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WXAPIFactory.getLastSentReqForTest() != null;
            }
        });
        PayReq req = (PayReq) WXAPIFactory.getLastSentReqForTest();
        assertTrue(req.prepayId.startsWith("wx"));
        assertEquals("Sign=WXPay", req.packageValue);
        // Plays WeChat's reply: errCode 0 with the same prepayId, packed into a Bundle as WeChat's
        // callback intent would carry it.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = req.prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)).create();
        // After WXPayEntryActivity handles the reply, the result page is expected to be started
        // again, this time showing success.
        result = AppRun.start(waitForStart(choice));
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
    }

    /** 我的 → 我的订单 → 待付款 → 付订金 */
    static Activity choicePay(final String orderId) throws Exception {
        // The server replacement's orders for this account must include the pending order passed
        // in.
        MainActivity main = AppRun.login("13800000007", "abc777");
        tap(main.findViewById(R.id.rb_main_mine));
        // Lets the tab switch finish before a view on the My page is tapped.
        ShadowLooper.idleMainLooper();
        tap(main.findViewById(R.id.rl_user_morder));
        final Activity orders = AppRun.start(shadowOf(main).getNextStartedActivity());
        // 2 is the index of the pending tab, and tab returns that tab's list once it holds
        // orderId.
        RecyclerView toPay = OrderJobsTest.tab(orders, 2, orderId);// 点「待付款」标签
        tap(OrderJobsTest.row(toPay, orderId).findViewById(R.id.tv_order_right));
        return AppRun.start(shadowOf(orders).getNextStartedActivity());
    }

    /** 点确认支付, 返回打开的支付结果页 */
    static Activity confirm(Activity choice) throws Exception {
        Thread.sleep(1100);// 防连点按真实时间计: 与登录那一下隔开
        tap(choice.findViewById(R.id.btn_confirm_pay));
        return AppRun.start(waitForStart(choice));
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so the poll keeps it in a one-slot
     * array instead of reading it twice.
     */
    static Intent waitForStart(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
