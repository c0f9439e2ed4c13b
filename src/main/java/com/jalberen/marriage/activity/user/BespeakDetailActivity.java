/*
 * Shows one appointment order, fetched by the orderId intent extra, and lets the user call the
 * assigned manager or cancel the order. initView first builds the two response listeners in
 * onNext, then requests the order detail. The detail listener fills the goods list, a footer with
 * price and creation time, and the manager status that enables or disables the dial button. The
 * cancel button leads to cancelOrder, whose success posts an OrderEvent on RxBus and closes the
 * screen.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.user.UserMeetAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.event.OrderEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;

import java.util.HashMap;
import java.util.List;

/**
 * 预约详情
 */

public class BespeakDetailActivity extends BaseActivity implements OnItemClickListener, MineActionTopBar.OnTopbarActionClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.btn_edit_cart_bulter)
    Button btnEditCartBulter;
    @Bind(R.id.rv_cart)
    RecyclerView rvCart;
    @Bind(R.id.btn_edit_cart_giveup)
    Button btnEditCartGiveup;
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.tv_meet_for_bulter)
    TextView tvMeetForBulter;
    @Bind(R.id.tv_meet_bulter_date)
    TextView tvMeetBulterDate;
    @Bind(R.id.ll_meet_top)
    LinearLayout llMeetTop;
    //购物车总体价格
    private TextView tvMeetTotalPrice;
    //购物车节省价格
    private TextView tvMeetFreeMoney;
    //购物车下订单时间
    private TextView tvCartOrderTime;

    private UserMeetAdapter meetAdapter;

    private List<OrderDetailBean.OrderGoodsListBean> allGoods;

    private SubscriberOnNextListener orderdetailOnNext;

    private SubscriberOnNextListener cancelorderOnNext;

    /**
     * Read from the intent in initView and sent with both the detail and the cancel request;
     * getStringExtra leaves it null if the extra is absent.
     */
    private String orderId;

    //是否有管家
    private int managerId = 0;

    /**
     * Taken from the detail response's manager mobile and used as the number the dial button
     * offers; it stays null until the first response arrives.
     */
    private String bulterTel;

    /**
     * One dialog instance serves both the call prompt and the cancel prompt, and the callbacks
     * close it through this same instance.
     */
    private CustomDialog customDialog = new CustomDialog(this);

    private String preDate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak_detail;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        orderId = getIntent().getStringExtra("orderId");
        // Finishes the order-building activity if its static instance is set, so it does not stay
        // open underneath this screen.
        if (BuildOrderActivity.instance != null) {
            BuildOrderActivity.instance.finish();
        }
        // The listeners must exist before getOrderdetail wraps orderdetailOnNext in a
        // ProgressSubscriber; swapping these two calls would hand it a null listener.
        onNext();
        getOrderdetail();

        btnEditCartBulter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.baseDialog(BespeakDetailActivity.this, "管家电话", bulterTel, "取消", "确定", new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.closeDialog();
                    }
                }, new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + bulterTel));
                        startActivity(intent);
                        customDialog.closeDialog();
                    }
                });
            }
        });

        //取消预约
        btnEditCartGiveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel request is wired to the NegativeOnClick callback and the positive
                // callback is null, so cancelOrder runs only through the negative callback.
                customDialog.baseDialogForIOS(BespeakDetailActivity.this, null, "您是否要取消体验？", "确定", "再看看", new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        cancelOrder();
                    }
                }, null);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Sends the stored token and orderId; the ProgressSubscriber passes the parsed OrderDetailBean
     * to orderdetailOnNext.
     */
    public void getOrderdetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("orderId", orderId);
        HttpMethods.getInstance().getOrderDetail(
                new ProgressSubscriber<>(orderdetailOnNext, this), map);
    }

    /**
     * Same request shape as getOrderdetail plus the stored mobile; success goes to
     * cancelorderOnNext, which leaves the screen.
     */
    public void cancelOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("orderId", orderId);
        map.put("mobile", GlobalVar.getMoblie());
        HttpMethods.getInstance().cancelOrder(
                new ProgressSubscriber<>(cancelorderOnNext, this), map);
    }

    private int goodsNum = 0;

    private void onNext() {

        orderdetailOnNext = new SubscriberOnNextListener<OrderDetailBean>() {
            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                allGoods = orderDetailBean.getOrderGoodsList();
                bulterTel = orderDetailBean.getManagerMobile();
                managerId = orderDetailBean.getManagerId();
                preDate = orderDetailBean.getAppointDate();
                // Each response builds a fresh adapter and footer, so a repeated detail call
                // replaces the list and rebinds the footer views rather than appending to them.
                meetAdapter = new UserMeetAdapter(allGoods);
                // getFooter assigns the three footer TextViews, so it has to run before they are
                // written below.
                meetAdapter.addFooterView(getFooter());
                rvCart.setLayoutManager(new LinearLayoutManager(BespeakDetailActivity.this));
                rvCart.setAdapter(meetAdapter);
                // Example: a finalMoney of 199 and a goodsCount of 2 give ￥199(2件).
                tvMeetTotalPrice.setText("￥" + orderDetailBean.getFinalMoney() + "(" + orderDetailBean.getGoodsCount() + "件)");
                // A null savedMoney is shown as ￥0 instead of the text null that string
                // concatenation would produce.
                if (orderDetailBean.getSavedMoney() == null) {
                    tvMeetFreeMoney.setText("￥" + 0);
                } else {
                    tvMeetFreeMoney.setText("￥" + orderDetailBean.getSavedMoney());
                }
                tvCartOrderTime.setText("创建时间：" + orderDetailBean.getOrderTime());
                tvMeetBulterDate.setText("预约时间:" + preDate);
                // A managerId of 0 means no manager has been matched yet: the status shows the
                // waiting text and the dial button is disabled with the disabled background, while
                // any other id enables it.
                if (managerId == 0) {
                    tvMeetForBulter.setText("提交成功，等待匹配管家");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_meet_success_nobulter);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so its
                    // minimum size is set first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMeetForBulter.setCompoundDrawables(drawable, null, null, null);
                    btnEditCartBulter.setEnabled(false);
                    btnEditCartBulter.setBackgroundResource(R.drawable.bg_btn_enable_false);
                } else {
                    tvMeetForBulter.setText("预约成功，等待体验");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_meet_success_have_bulter);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMeetForBulter.setCompoundDrawables(drawable, null, null, null);
                    btnEditCartBulter.setEnabled(true);
                    btnEditCartBulter.setBackgroundResource(R.drawable.bg_btn_free_test);
                }

            }
        };

        //取消成功
        cancelorderOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // The event tells other RxBus subscribers that the order changed before this
                // screen finishes.
                RxBus.getDefault().post(new OrderEvent());
                customDialog.closeDialog();
                finish();
            }
        };


    }


    /**
     * 初始化底部
     */
    private View getFooter() {
        // Inflated without a parent because the adapter attaches it as a footer; this method also
        // stores the footer's three TextViews in fields as a side effect.
        View view = getLayoutInflater().inflate(R.layout.rv_meet_detail_foot, null);
        tvMeetTotalPrice = (TextView) view.findViewById(R.id.tv_meet_total_price);
        tvMeetFreeMoney = (TextView) view.findViewById(R.id.tv_meet_free_money);
        tvCartOrderTime = (TextView) view.findViewById(R.id.tv_cart_order_time);
        return view;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
