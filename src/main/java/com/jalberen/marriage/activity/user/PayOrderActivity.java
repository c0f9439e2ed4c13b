/*
 * Confirms a single-goods order and passes it on to payment. initView reads the cart items, name,
 * image and price from the launching intent, fills the views, and sets up the customer service and
 * appointment buttons. A valid tap on the appointment button runs makeOrder. That posts an
 * appointment request, and its response supplies the order id that getOrderdetail then uses to
 * fetch the order. The detail response opens the pay-choice screen, so the two requests always run
 * in this order, and the orderId field carries the value from the first to the second.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.GoodsAppointmentBean;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.pay.activity.ChoicePayActivity;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.ButtonUtils;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.joooonho.SelectableRoundedImageView;
import com.socks.library.KLog;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 确认下单界面
 */

public class PayOrderActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder from the layout, so they can only be used
     * from initView onward.
     */
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.iv_payorder_lianxiren)
    ImageView ivPayorderLianxiren;
    @Bind(R.id.iv_payorder_phone)
    ImageView ivPayorderAddress;
    @Bind(R.id.iv_cart_goods_photo)
    SelectableRoundedImageView ivCartGoodsPhoto;
    @Bind(R.id.tv_cart_item_name)
    TextView tvCartItemName;
    @Bind(R.id.iv_buy_page)
    ImageView ivBuyPage;
    @Bind(R.id.rv_item_cart_count)
    TextView rvItemCartCount;
    @Bind(R.id.tv_middle_line)
    TextView tvMiddleLine;
    @Bind(R.id.tv_payorder_price)
    TextView tvPayorderPrice;
    @Bind(R.id.tv_pay_name)
    TextView tvPayName;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_custom)
    TextView tvCustom;
    @Bind(R.id.btn_order_bulter)
    Button btnOrderBulter;
    @Bind(R.id.ll_order_bot)
    RelativeLayout llOrderBot;
    @Bind(R.id.et_lianxiren)
    TextView etLianxiren;
    @Bind(R.id.et_phone)
    TextView etPhone;
    
    private String goodsPhoto;
    private Date tempDate = new Date(System.currentTimeMillis());

    /**
     * The empty set is replaced in initView by the intent extra, which is null when the launching
     * screen did not put one.
     */
    private Set<HashMap<String, Object>> payItemList = new HashSet<>();//商品集合
    private CustomDialog customDialog;
    private String name;
    private String salaPrice;
    /**
     * Both listeners are made again on each request and kept in fields, so only the latest one is
     * referenced.
     */
    private SubscriberOnNextListener<GoodsAppointmentBean> appointmentOnNext;
    private SubscriberOnNextListener<OrderDetailBean> orderdetailOnNext;
    /**
     * Set only by the appointment response and read by getOrderdetail, which is why getOrderdetail
     * is called from that response.
     */
    private String orderId;//订单号id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();

        //获取上一个界面传递来的值
        Intent cIntent = getIntent();
        // The cast is unchecked, so the previous screen must store a Set of HashMap under
        // "cartitemlist", or a ClassCastException is thrown here.
        payItemList = (Set<HashMap<String, Object>>) cIntent.getSerializableExtra("cartitemlist");
        name = cIntent.getStringExtra("firstGoodsName");//商品名称
        // The raw image name from the extra becomes a full URL under the goods bucket with the
        // "view5" argument before Picasso loads it.
        goodsPhoto = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view5", cIntent.getStringExtra("goodsimg"));//商品图片
        salaPrice = cIntent.getStringExtra("salaPrice");//商品价格

        PicassoUtils.setImage(ivCartGoodsPhoto,goodsPhoto);
        tvCartItemName.setText(name);
        // The count is always shown as one item and does not depend on the size of payItemList.
        rvItemCartCount.setText("1个商品");
        // The price string is shown as it arrives with a ¥ prefix, for example "199" becomes
        // "¥199", both here and in the total below.
        tvPayorderPrice.setText("¥"+salaPrice);
        // Contact name and phone default to the signed-in user's nickname and stored mobile
        // number.
        etLianxiren.setText(GlobalVar.getUser().getNickName());
        etPhone.setText(GlobalVar.getMoblie());
        tvPay.setText("¥"+salaPrice);

        //点击客服拨号
        tvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is made on each tap and kept in the field so that either button
                // callback can close it.
                customDialog = new CustomDialog(PayOrderActivity.this);
                customDialog.baseDialog(PayOrderActivity.this, "客服电话", "400 000 0000 ", "取消", "确定", new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.closeDialog();
                    }

                }, new CustomDialog.PositiveOnClick() {

                    @Override
                    public void onPositiveClick() {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, and the dialog is then closed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400 000 0000 "));
                        startActivity(intent);
                        customDialog.closeDialog();
                    }
                });
            }
        });

        //点击预约管家
        btnOrderBulter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ButtonUtils.isValidClick()){
                    makeOrder();
                }

            }
        });



    }

    @Override
    public void initData() {

    }


    /**
     * 预约业务
     */
    private void makeOrder() {

        // When there is no network only a toast is shown and no request is sent.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {

            appointmentOnNext = new SubscriberOnNextListener<GoodsAppointmentBean>() {
                @Override
                public void onNext(GoodsAppointmentBean appointment) {
                    KLog.e("appointment------>" + appointment.toString());
                    // The order id from the appointment is stored before the detail request,
                    // because getOrderdetail reads it from the field.
                    orderId = appointment.getOrderId();//订单id
                    getOrderdetail();
                }
            };
            // The request sends the user id, mobile, token and cart item set, with source always
            // set to 18.
            HashMap<String, Object> map = new HashMap<>();
            map.put("memberId", GlobalVar.getUserId());//用户id
            map.put("source", 18);
            map.put("mobile", GlobalVar.getMoblie());//手机号
            map.put("token", GlobalVar.getToken());
            map.put("cartItemList", payItemList);//商品集合

            // ProgressSubscriber is given this activity and the listener, and onNext above runs
            // only when a response arrives.
            HttpMethods.getInstance().appointment(new ProgressSubscriber<GoodsAppointmentBean>(appointmentOnNext, this), map);
        }
    }

    /**
     * 查询订单详情请求
     * 请求完成后跳转支付界面
     */
    public void getOrderdetail() {

        orderdetailOnNext = new SubscriberOnNextListener<OrderDetailBean>() {
            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                // The first goods entry names the payment, so an empty goods list throws here and
                // the pay screen is not opened.
                String title = orderDetailBean.getOrderGoodsList().get(0).getGoodsName();
                String content = "";
                // The pay-choice screen opens with request code 1000, the order id, an empty
                // content string and the order's final money.
                ChoicePayActivity.startChoicePayActivity(PayOrderActivity.this, 1000, orderDetailBean.getOrderId(), title, content, orderDetailBean.getFinalMoney());
            }
        };

        // The orderId value is whatever the appointment response returned, so it is null if that
        // response carried none.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("orderId", orderId);
        HttpMethods.getInstance().getOrderDetail(new ProgressSubscriber<OrderDetailBean>(orderdetailOnNext, this), map);
    }
}
