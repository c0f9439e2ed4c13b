/*
 * Shows one order, fetched by the id passed in the launching intent, as a goods list with an
 * amounts footer and two action buttons whose labels and handlers depend on the order's state
 * code. initView builds the response listeners in onNext before getOrderdetail sends the request,
 * because the request wraps orderdetailOnNext at the moment it is created. The detail callback
 * inflates the footer through getFooterView, which fills the footer view fields, and only after
 * that runs the state switch and the amount logic that write to them. Cancelling goes through
 * cancelOrder, which posts an OrderEvent on RxBus and closes the screen once the server answers.
 * Booking again sends the order's goods ids and writes the returned goods into the local database
 * through DbUtil.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.user.UserMeetAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.GoodsAgainBean;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.event.OrderEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.pay.activity.ChoicePayActivity;
import com.jalberen.marriage.utils.DbUtil;
import com.jalberen.marriage.utils.ImagePathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.btn_edit_cart_giveup)
    Button btnEditCartGiveup;
    @Bind(R.id.btn_edit_cart_bulter)
    Button btnEditCartBulter;
    @Bind(R.id.rv_cart)
    RecyclerView rvCart;
    @Bind(R.id.ll_meet_top)
    RelativeLayout llMeetTop;
    @Bind(R.id.empty_order)
    LinearLayout emptyOrder;
    /**
     * Raw-typed detail listener assigned in onNext(), which initView calls before getOrderdetail()
     * so the subscriber is built with this listener already in place.
     */
    private SubscriberOnNextListener orderdetailOnNext;
    /**
     * Handles the rebook response; it is assigned in onNext() together with the detail listener
     * and used by the rebook confirmation inside the detail callback.
     */
    private SubscriberOnNextListener<GoodsAgainBean> againListOnNext;
    private UserMeetAdapter meetAdapter;
    private List<OrderDetailBean.OrderGoodsListBean> allGoods;
    /**
     * Footer views, looked up by getFooterView() inside the detail callback; they stay null until
     * the first detail response has been handled, so nothing may use them earlier.
     */
    TextView tvOrderDepositTag;
    TextView tvOrderDeposit;
    TextView tvOrderDealTag;
    TextView tvOrderDeal;
    TextView tvMeetTotalPrice;
    TextView tvMeetFreeMoney;
    LinearLayout llMeetFreeMoney;
    TextView tvCartOrderTime;
    TextView tvOrderPayTime;
    LinearLayout llOrderDeposit;
    LinearLayout llOrderDeal;
    LinearLayout llMeetTotalPrice;
    /**
     * Shared dialog used by the contact and cancel prompts so that their callbacks can close it
     * with closeDialog(); the rebook and off-shelf prompts create their own local instances
     * instead.
     */
    private CustomDialog customDialog= new CustomDialog(this);
    /**
     * Goods ids of the shown order, rebuilt by setgoodsIdList when the user confirms booking again
     * and cleared once the rebook response arrives.
     */
    private   List<Integer> goodsIdList = new ArrayList<>();
    /**
     * Scratch copies of the goods item currently being written to the database by againListOnNext;
     * every loop turn overwrites each of them before the addDataBase call.
     */
    private   int  goodsId;
    private  String  goodsImg="";
    private  String  goodsPhoto="";
    private  String  price="";
    private  String  salaPrice="";
    private String name="";
    private String extendsJson = "";
    private int goodsNum;
    private DbUtil dbUtil = new DbUtil();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }
    /**
     * Set from the "orderId" intent extra in initView and sent with the detail request; if the
     * extra is absent it stays null.
     */
    private String orderId;
    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();

        orderId = getIntent().getStringExtra("orderId");
        // Must come before getOrderdetail(), since the subscriber created there takes
        // orderdetailOnNext as it stands at that moment.
        onNext();
        initViews();
        getOrderdetail();
    }

    private void initViews() {

    }

    @Override
    public void initData() {

    }
    /**
     * Sends the session token and orderId to the detail endpoint; the parsed OrderDetailBean is
     * handed to orderdetailOnNext.
     */
    public void getOrderdetail(){

        HashMap<String, String> map = new HashMap<>();
        map.put("token",  GlobalVar.getToken());
        map.put("orderId",orderId);
        HttpMethods.getInstance().getOrderDetail(new ProgressSubscriber<>(orderdetailOnNext, this), map);
    }

    private void onNext() {
        orderdetailOnNext = new SubscriberOnNextListener<OrderDetailBean>() {
            @Override
            public void onNext(final OrderDetailBean orderDetailBean) {
                emptyOrder.setVisibility(View.GONE);
                // The adapter is rebuilt on every response, and the footer is added before
                // setAdapter so that the goods rows and the footer are attached together.
                allGoods = orderDetailBean.getOrderGoodsList();
                meetAdapter = new UserMeetAdapter(allGoods);
                rvCart.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                // getFooterView() assigns the footer field views, so every later step in this
                // callback that writes amounts, tags or times depends on this call having run
                // first.
                meetAdapter.addFooterView(getFooterView());
                rvCart.setAdapter(meetAdapter);

                tvOrderId.setText("订单编号："+orderDetailBean.getOrderId());

                btnEditCartBulter.setVisibility(View.VISIBLE);
                View.OnClickListener contactListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An order with no manager mobile gets a toast instead of the dial dialog.
                        if(TextUtil.isEmpty(orderDetailBean.getManagerMobile())){
                            ToastUtils.showToast(OrderDetailActivity.this, "未匹配管家");
                        }else{
                            customDialog.baseDialog(OrderDetailActivity.this, "客服电话", orderDetailBean.getManagerMobile(), "取消", "确定", new CustomDialog.NegativeOnClick() {
                                @Override
                                public void onNegativeClick() {
                                    customDialog.closeDialog();
                                }

                            }, new CustomDialog.PositiveOnClick() {

                                @Override
                                public void onPositiveClick() {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user, so no call permission
                                    // is required.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailBean.getManagerMobile()));
                                    startActivity(intent);
                                    customDialog.closeDialog();
                                }
                            });

                        }
                    }
                };
                // Rebook handler shared by the closed and cancelled states; confirming collects
                // the ids of the order's goods and sends them with the order id to againList,
                // whose result goes to againListOnNext.
                View.OnClickListener againListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog customDialog = new CustomDialog(OrderDetailActivity.this);
                        customDialog.baseDialogForIOS(OrderDetailActivity.this, null, "您是否要再次预约", "取消", "确定", new CustomDialog.NegativeOnClick() {
                                                          @Override
                                                          public void onNegativeClick() {

                                                          }
                                                      },
                                new CustomDialog.PositiveOnClick() {

                                    @Override
                                    public void onPositiveClick() {
                                        goodsIdList = setgoodsIdList(orderDetailBean.getOrderGoodsList());
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("token", GlobalVar.getToken());
                                        map.put("goodsIdList", goodsIdList);
                                        map.put("orderId", orderDetailBean.getOrderId());
                                        HttpMethods.getInstance().againList(new ProgressSubscriber<>(againListOnNext, OrderDetailActivity.this), map);

                                    }
                                });

                    }
                };
                String  orderStatus="";
                // Each recognised state code sets the status label, the footer tags and what the
                // two buttons say and do; a code that matches no case leaves orderStatus empty and
                // sets no per-state button text or handlers, although the contact button was
                // already made visible above.
                switch (orderDetailBean.getOrderState()) {
                    case 196:
                        orderStatus="待体验";
                        llOrderDeposit.setVisibility(View.GONE);
                        btnEditCartGiveup.setText("取消体验");
                        btnEditCartGiveup.setVisibility(View.VISIBLE);
                        btnEditCartBulter.setText("联系管家");
                        btnEditCartGiveup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The confirming label sits in the negative slot, so
                                // onNegativeClick is the path that cancels the order; the positive
                                // "再看看" slot is given no handler.
                                customDialog.baseDialogForIOS(OrderDetailActivity.this, null, "您是否要取消体验？", "确定", "再看看", new CustomDialog.NegativeOnClick() {
                                                                  @Override
                                                                  public void onNegativeClick() {
                                                                      cancelOrder(orderDetailBean.getOrderId());
                                                                  }
                                                              },
                                        null);
                            }
                        });
                        btnEditCartBulter.setOnClickListener(contactListener);


                        break;
                    case 268:
                    // Both codes share this branch, and the pay-time label choice further down
                    // also treats both as final-payment states.
                    case 46:
                        orderStatus="已付全款";
                        tvOrderDepositTag.setText("已付全款:");
                        llOrderDeposit.setVisibility(View.GONE);
                        btnEditCartGiveup.setVisibility(View.INVISIBLE);
                        btnEditCartBulter.setText("联系管家");
                        btnEditCartBulter.setOnClickListener(contactListener);

                        break;
                    case 52:
                        orderStatus="已关闭";
                        tvOrderDepositTag.setText("已退订金:");
                        tvOrderDealTag.setText("应付金额:");
                        btnEditCartGiveup.setText("再次预约");
                        btnEditCartGiveup.setVisibility(View.VISIBLE);
                        btnEditCartGiveup.setOnClickListener(againListener);
                        btnEditCartBulter.setText("联系管家");
                        btnEditCartBulter.setOnClickListener(contactListener);

                        break;
                    case 192:
                        orderStatus="已付订金";
                        tvOrderDepositTag.setText("已付订金:");
                        tvOrderDealTag.setText("应付金额:");
                        btnEditCartGiveup.setVisibility(View.INVISIBLE);
                        btnEditCartBulter.setText("联系管家");
                        btnEditCartBulter.setOnClickListener(contactListener);

                        break;
                    case  50:
                        orderStatus="已取消";
                        tvOrderDepositTag.setText("已付订金:");
                        llOrderDeal.setVisibility(View.GONE);
                        llOrderDeposit.setVisibility(View.GONE);
                        btnEditCartGiveup.setText("再次预约");
                        btnEditCartGiveup.setVisibility(View.VISIBLE);
                        btnEditCartGiveup.setOnClickListener(againListener);
                        btnEditCartBulter.setText("联系管家");
                        btnEditCartBulter.setOnClickListener(contactListener);
                        break;
                    case 44:
                        orderStatus="已付尾款";
                        tvOrderDepositTag.setText("已付尾款:");
                        btnEditCartGiveup.setVisibility(View.INVISIBLE);
                        btnEditCartBulter.setText("联系管家");
                        btnEditCartBulter.setOnClickListener(contactListener);
                        break;
                    case 43:
                        orderStatus="待支付";
                        tvOrderDepositTag.setText("需付订金:");
                        tvOrderDealTag.setText("应付金额:");
                        btnEditCartGiveup.setText("取消订单");
                        btnEditCartGiveup.setVisibility(View.VISIBLE);
                        btnEditCartBulter.setText("付订金");
                        btnEditCartBulter.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Payment subject: prefix plus goods names, kept within 32 characters
                                String attach = "(意向金)";
                                // Trace: the prefix is 5 characters long, so the first name is
                                // appended without a comma; with names "AB" and "CD" the text
                                // becomes "(意向金)AB" (7) and then "(意向金)AB,CD" (10). A name that
                                // would push the length past 32 restores the text from before it
                                // and ends the loop, dropping that name and all the names after
                                // it.
                                for (OrderDetailBean.OrderGoodsListBean entry : orderDetailBean.getOrderGoodsList()) {
                                    String temp = attach;
                                    if (attach.length() > 6) {
                                        attach = attach + "," + entry.getGoodsName();
                                    } else {
                                        attach = attach + entry.getGoodsName();
                                    }
                                    if (attach.length() > 32) {
                                        attach = temp;
                                        break;
                                    }
                                }
                               String  totalFee="";
                                // Passes request code 1000, the order id, the subject built above
                                // and the order's prepay money to the payment chooser.
                                ChoicePayActivity.startChoicePayActivity(OrderDetailActivity.this, 1000, orderDetailBean.getOrderId(), attach, totalFee,orderDetailBean.getPrepayMoney());

                            }
                        });
                        btnEditCartGiveup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.baseDialogForIOS(OrderDetailActivity.this, null, "您是否要取消订单？", "确定", "再看看", new CustomDialog.NegativeOnClick() {
                                                                  @Override
                                                                  public void onNegativeClick() {
                                                                      cancelOrder(orderDetailBean.getOrderId());
                                                                  }
                                                              },
                                        null);
                            }
                        });
                        break;

                }
                // Stays empty when the state code matched none of the cases.
                tvOrderStatus.setText(orderStatus);

                // An empty prepay or final amount leaves the matching footer text as it was
                // inflated.
                if(!TextUtil.isEmpty(orderDetailBean.getPrepayMoney())){
                    tvOrderDeposit.setText("￥" + orderDetailBean.getPrepayMoney());
                }
                if(!TextUtil.isEmpty(orderDetailBean.getFinalMoney())){
                    tvOrderDeal.setText("￥" + orderDetailBean.getFinalMoney());
                    // Outside states 50, 43, 192 and 52 the final-money tag is rewritten after the
                    // switch; this covers 196, 268, 46, 44 and any unlisted code.
                    if(orderDetailBean.getOrderState()!=50&&orderDetailBean.getOrderState()!=43&&orderDetailBean.getOrderState()!=192&&orderDetailBean.getOrderState()!=52){
                        tvOrderDealTag.setText("已付全款");
                    }
                    // State 50 hid this row in the switch and it stays hidden here; for every
                    // other state the row is shown whenever final money is present.
                    if(orderDetailBean.getOrderState()!=50){
                        llOrderDeal.setVisibility(View.VISIBLE);
                    }

                }
                // For state 44 the rest money replaces the final money just written to the same
                // view, and the row is shown even when the final money was empty.
                if(!TextUtil.isEmpty(orderDetailBean.getRestMoney())&&orderDetailBean.getOrderState()==44){
                    tvOrderDeal.setText("￥" + orderDetailBean.getRestMoney());
                    llOrderDeal.setVisibility(View.VISIBLE);
                }





                // A null total prints as 0, followed by the goods count, so a total of 1200 with 3
                // goods reads "￥1200(3件)".
                tvMeetTotalPrice.setText("￥" + (orderDetailBean.getGoodsAllMoney() == null ? 0 : orderDetailBean.getGoodsAllMoney()) + "(" + orderDetailBean.getGoodsCount() + "件)");
                tvMeetFreeMoney.setText("￥" + (orderDetailBean.getSavedMoney() == null ? "0" : orderDetailBean.getSavedMoney()));
                tvCartOrderTime.setText("创建时间:  " + orderDetailBean.getOrderTime());
                // Codes 268 and 46 label the prepay time as the final-payment time; every other
                // state labels it as the deposit time.
                if(!TextUtil.isEmpty(orderDetailBean.getPrepayTime())){
                    tvOrderPayTime.setVisibility(View.VISIBLE);
                    if(orderDetailBean.getOrderState()==268||orderDetailBean.getOrderState()==46){
                        tvOrderPayTime.setText("尾款支付时间:  " + orderDetailBean.getPrepayTime());
                    }else{
                        tvOrderPayTime.setText("订金支付时间:  " + orderDetailBean.getPrepayTime());
                    }

                }
                // Written after the prepay time into the same view, so when both times are present
                // the pay time is what remains displayed.
                if(!TextUtil.isEmpty(orderDetailBean.getPayTime())){
                    tvOrderPayTime.setVisibility(View.VISIBLE);
                    tvOrderPayTime.setText("尾款支付时间:  " + orderDetailBean.getPayTime());
                }

            }
        };
        againListOnNext = new SubscriberOnNextListener<GoodsAgainBean>() {
            @Override
            public void onNext(final GoodsAgainBean againBean) {
                // The ids were already sent with the request, so the list is emptied as soon as
                // the answer comes back.
                goodsIdList.clear();
                // With isDown 1 the user is asked first, and only confirming writes the returned
                // goods, since the cancel slot has no handler; with isDown 0 they are written
                // without a prompt; any other value writes nothing.
                if (againBean.getIsDown() == 1) {
                    CustomDialog customDialog = new CustomDialog(OrderDetailActivity.this);
                    customDialog.baseDialogForIOS(OrderDetailActivity.this, null, "是否删除下架商品？", "取消", "确定", null,
                            new CustomDialog.PositiveOnClick() {

                                @Override
                                public void onPositiveClick() {
                                    // Every item in getGoodsList is written, one addDataBase call
                                    // per item, using the scratch fields filled just before the
                                    // call.
                                    for (int i = 0; i < againBean.getGoodsList().size(); i++) {

                                        goodsId = againBean.getGoodsList().get(i).getGoodsId();
                                        name = againBean.getGoodsList().get(i).getGoodsName();
                                        price = againBean.getGoodsList().get(i).getMarketPrice();
                                        salaPrice = againBean.getGoodsList().get(i).getPrice();
                                        extendsJson = againBean.getGoodsList().get(i).getExtendsJson();
                                        goodsNum = againBean.getGoodsList().get(i).getNum();
                                        // The stored image is the full URL built from the goods
                                        // bucket, the "view5" argument and the item's image path.
                                        goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view5", againBean.getGoodsList().get(i).getGoodsImg());
                                        dbUtil.addDataBase(OrderDetailActivity.this, goodsId, name, goodsImg, price, salaPrice,extendsJson,goodsNum);

                                    }

                                }
                            });
                } else if (againBean.getIsDown() == 0) {
                    for (int i = 0; i < againBean.getGoodsList().size(); i++) {

                        goodsId = againBean.getGoodsList().get(i).getGoodsId();
                        name = againBean.getGoodsList().get(i).getGoodsName();
                        price = againBean.getGoodsList().get(i).getMarketPrice();
                        salaPrice = againBean.getGoodsList().get(i).getPrice();
                        extendsJson = againBean.getGoodsList().get(i).getExtendsJson();
                        goodsNum = againBean.getGoodsList().get(i).getNum();
                        // Same per-item copy and write as the confirmed branch above, just without
                        // the prompt.
                        goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view5", againBean.getGoodsList().get(i).getGoodsImg());
                        dbUtil.addDataBase(OrderDetailActivity.this, goodsId, name, goodsImg, price, salaPrice,extendsJson,goodsNum);
                    }

                }


            }
        };
    }
    /**
     * Inflates the footer without a parent and rebinds every footer field to this new view, so
     * after each call the fields point at the most recently inflated footer.
     */
    private View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.layout_order_detail_footer, null);
        tvOrderDepositTag = (TextView) footerView.findViewById(R.id.tv_order_deposit_tag);
        tvOrderDeposit = (TextView) footerView.findViewById(R.id.tv_order_deposit);
        tvOrderDealTag = (TextView) footerView.findViewById(R.id.tv_order_deal_tag);
        tvOrderDeal = (TextView) footerView.findViewById(R.id.tv_order_deal);
        tvMeetTotalPrice = (TextView) footerView.findViewById(R.id.tv_meet_total_price);
        tvMeetFreeMoney = (TextView) footerView.findViewById(R.id.tv_meet_free_money);
        llMeetFreeMoney = (LinearLayout) footerView.findViewById(R.id.ll_meet_free_money);
        tvCartOrderTime = (TextView) footerView.findViewById(R.id.tv_cart_order_time);
        tvOrderPayTime = (TextView) footerView.findViewById(R.id.tv_order_pay_time);
        llOrderDeposit = (LinearLayout) footerView.findViewById(R.id.ll_order_deposit);
        llOrderDeal = (LinearLayout) footerView.findViewById(R.id.ll_order_deal);
        llMeetTotalPrice = (LinearLayout) footerView.findViewById(R.id.ll_meet_total_price);
        return footerView;
    }
    /**
     * Replaces goodsIdList with a new list holding one goods id per entry, in the same order as
     * the entries, and returns that same list; an empty goods list gives an empty id list.
     */
    private List<Integer> setgoodsIdList(List<OrderDetailBean.OrderGoodsListBean> goodsList) {
        goodsIdList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            goodsIdList.add((Integer) goodsList.get(i).getGoodsId());
        }
        return goodsIdList;
    }
    /**
     * Sends the cancel request with the token, the stored mobile and the given order id; when it
     * succeeds the listener closes the shared dialog, posts a second OrderEvent and finishes this
     * activity.
     */
    public   void  cancelOrder(String id){
        RxBus.getDefault().post(new OrderEvent());
        SubscriberOnNextListener cancelorderOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                customDialog.closeDialog();
                RxBus.getDefault().post(new OrderEvent());
                OrderDetailActivity.this.finish();
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("token",  GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("orderId",id);
        HttpMethods.getInstance().cancelOrder(new ProgressSubscriber<>(cancelorderOnNext, this), map);
    }
}
