/*
 * Lets the user pick a payment method for an order and starts that payment. Callers launch it
 * through startChoicePayActivity, which packs order id, title, description and price into intent
 * extras; initData reads them back and registers a local broadcast receiver. The three option
 * views behave like a radio group through their selected state, and the confirm button dispatches
 * on that state. Alipay fetches order info from the server and hands it to AliPayHelper, whose
 * listener reports the result; WeChat checks the app, fetches a WXPayRequest, and its result
 * arrives through the receiver. Both routes end in PayResultActivity.
 */
package com.jalberen.marriage.pay.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.OrderBean;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.pay.PayType;
import com.jalberen.marriage.pay.alipay.AliPayHelper;
import com.jalberen.marriage.pay.bean.WXPayRequest;
import com.jalberen.marriage.pay.wxpay.WXPayHelper;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.ButtonUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class ChoicePayActivity extends BaseActivity {
    /**
     * Result codes passed to PayResultActivity, which shows its failure screen only for
     * PAY_RESULT_FAIL and the success screen for the other two.
     */
    public static final int PAY_RESULT_SUCCESS = 1;
    public static final int PAY_RESULT_CONFIRM = 2;
    public static final int PAY_RESULT_FAIL = 3;
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_ali_pay)
    TextView tvAliPay;
    @Bind(R.id.tv_wx_pay)
    TextView tvWxPay;
    @Bind(R.id.tv_yinlian_pay)
    TextView tvYinlianPay;
    @Bind(R.id.btn_confirm_pay)
    Button btnConfirmPay;

    /**
     * Order values read from the launch intent in initData; they stay null until then and are sent
     * in both payment requests.
     */
    String orderId;      //订单id
    String orderTitle;
    String orderDesc;
    String orderPrice;   //应付款

    /**
     * Kept so onDestroy can unregister the same receiver that registerWXPayResultReceiver added.
     */
    private LocalBroadcastManager localBroadcastManager;
    private WXPayResultReceiver wxPayResultReceiver;

    /**
     * Title and description are both filled from getPackageName, so the subject and body sent
     * later carry the same text.
     */
    public static void startChoicePayActivity(Activity activity,int requestCode, OrderDetailBean orderDetailBean){
        startChoicePayActivity(activity,requestCode,orderDetailBean.getOrderId(),orderDetailBean.getPackageName()
                ,orderDetailBean.getPackageName(),orderDetailBean.getPrepayMoney());
    }

    public static void startChoicePayActivity(Activity activity,int requestCode, OrderBean orderBean){
        startChoicePayActivity(activity,requestCode,orderBean.getOrderId(),orderBean.getPackageName()
                ,orderBean.getPackageName(),orderBean.getPrepayMoney());
    }

    /**
     * The extra keys here must match those read in initData; the caller's requestCode is passed on
     * through startActivityForResult.
     */
    public static void startChoicePayActivity(Activity activity,int requestCode,String orderId, String orderTitle, String orderDesc, String orderPrice){
        Intent intent = new Intent(activity,ChoicePayActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("orderTitle",orderTitle);
        intent.putExtra("orderDesc",orderDesc);
        intent.putExtra("orderPrice",orderPrice);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_pay;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this); //设置点击事件（返回事件）
        // One option is selected from the start, and option clicks only move the selection, never
        // clear it.
        tvAliPay.setSelected(true);
    }

    @Override
    public void initData() {
        // Registered here and removed in onDestroy, so a WeChat result broadcast is caught between
        // these two points.
        registerWXPayResultReceiver();
        orderId = getIntent().getStringExtra("orderId");
        orderTitle = getIntent().getStringExtra("orderTitle");
        orderDesc = getIntent().getStringExtra("orderDesc");
        orderPrice = getIntent().getStringExtra("orderPrice");
        tvOrderPrice.setText(orderPrice);
    }

    @Override
    @OnClick({R.id.tv_ali_pay, R.id.tv_wx_pay, R.id.tv_yinlian_pay, R.id.btn_confirm_pay})
    public void onClick(View view) {
        // Each option click deselects the other two, so the views' selected flags are the only
        // record of the chosen method.
        switch (view.getId()) {
            case R.id.tv_ali_pay:
                tvAliPay.setSelected(true);
                tvWxPay.setSelected(false);
                tvYinlianPay.setSelected(false);
                break;
            case R.id.tv_wx_pay:
                tvAliPay.setSelected(false);
                tvWxPay.setSelected(true);
                tvYinlianPay.setSelected(false);
                break;
            case R.id.tv_yinlian_pay:
                tvAliPay.setSelected(false);
                tvWxPay.setSelected(false);
                tvYinlianPay.setSelected(true);
                break;
            case R.id.btn_confirm_pay:
                if (tvAliPay.isSelected()) {
                    startAliPay();
                } else if (tvWxPay.isSelected()) {
                    startWXPay();
                } else if (tvYinlianPay.isSelected()) {

                }
                break;

            default:
                break;
        }
    }

    private void showPayResultDialog(int payResult,PayType payType) {
        // Opens PayResultActivity with the order id and result code; this screen is not finished,
        // so it stays underneath.
        PayResultActivity.statrPayResultActivity(this,orderId,payResult);
    }

    private void startAliPay() {
        final AliPayHelper aliPayHelper = new AliPayHelper();
        // Order details go to the helper first; the listener below maps its three callbacks to the
        // success, confirm and fail result codes.
        aliPayHelper.createOrderInfo(orderTitle, orderDesc, orderPrice, orderId);
        aliPayHelper.setOnAliPayListener(new AliPayHelper.OnAliPayListener() {
            @Override
            public void aliPaySuccess() {
                showPayResultDialog(PAY_RESULT_SUCCESS,PayType.ALI_PAY);
            }

            @Override
            public void aliPayConfirmation() {
                showPayResultDialog(PAY_RESULT_CONFIRM,PayType.ALI_PAY);
            }

            @Override
            public void aliPayFailed() {
                showPayResultDialog(PAY_RESULT_FAIL,PayType.ALI_PAY);
            }
        });

        SubscriberOnNextListener<String> getPayInfoOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String orderInfo) {
                // The server's response string is passed unchanged to AliPayHelper to open the
                // Alipay payment.
                aliPayHelper.startAliPay(orderInfo, ChoicePayActivity.this);
            }
        };

        // With no network only a toast appears and nothing is sent.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        }else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("subject", orderTitle);
            map.put("body", orderDesc);
            map.put("price", orderPrice);
            map.put("outTradeNo", orderId);
            // When ButtonUtils.isValidClick() returns false the request is skipped without any
            // message.
            if (ButtonUtils.isValidClick()){
                // The response arrives asynchronously through ProgressSubscriber, so the Alipay
                // step starts only after the server answers.
                HttpMethods.getInstance().generateOrderInfo(new ProgressSubscriber<String>(getPayInfoOnNext,this),map);
            }
        }
    }

    private void startWXPay() {
        boolean wxAppInstalledAndSupported = isWXAppInstalledAndSupported();
        // Unless WeChat is installed and its payment API is supported, only a toast is shown.
        if (!wxAppInstalledAndSupported) {
            ToastUtils.showToast(this, "微信未安装或当前版本不支持微信支付");
        } else {
            getWxPayInfo();
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

    private void getWxPayInfo() {          //微信支付
        //获取prePay的对象
        HashMap<String, Object> map = new HashMap<>();
        // The WeChat request uses different keys from the Alipay one, sending the order id under
        // orderNos.
        map.put("body", orderTitle);
        map.put("detail", orderDesc);
        map.put("orderNos", orderId);
        map.put("platform", "android");

        SubscriberOnNextListener<WXPayRequest> nextListener = new SubscriberOnNextListener<WXPayRequest>() {
            @Override
            public void onNext(WXPayRequest wxPayRequest) {
                // The prepay data is handed to WXPayHelper; nothing returns to this method, and
                // the receiver below is the only WeChat result path here.
                WXPayHelper.startWxPay(ChoicePayActivity.this,wxPayRequest);
            }
        };

        HttpMethods.getInstance().getWxPayInfo(new ProgressSubscriber<WXPayRequest>(nextListener,ChoicePayActivity.this),map);
    }

    private void registerWXPayResultReceiver(){
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Listens only for SUCCESS and FAILED sent through LocalBroadcastManager, which delivers
        // within this app's process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SUCCESS");
        intentFilter.addAction("FAILED");
        wxPayResultReceiver = new WXPayResultReceiver();
        localBroadcastManager.registerReceiver(wxPayResultReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // localBroadcastManager is set only in registerWXPayResultReceiver, so this skips
        // unregistering if registration never happened.
        if (localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(wxPayResultReceiver);
        }
    }

    private class WXPayResultReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than SUCCESS, which given the filter means FAILED, is reported as a
            // failure.
            if (intent.getAction().equals("SUCCESS")){
                showPayResultDialog(PAY_RESULT_SUCCESS,PayType.WX_PAY);
            }else {
                showPayResultDialog(PAY_RESULT_FAIL,PayType.WX_PAY);
            }
        }
    }
}
