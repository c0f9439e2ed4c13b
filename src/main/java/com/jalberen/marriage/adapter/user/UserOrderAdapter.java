/*
 * Binds each order to an item_user_order row: a nested goods list, a status label, a total line,
 * two action buttons and a delete button, all chosen by the numeric order state. Deleting and
 * cancelling go through deleteOrder and cancelOrder, which send the token, mobile and order id and
 * only touch mData and notify the adapter once the server answers. Rebooking confirms with the
 * user, sends the order's goods ids to againList, and writes the returned goods into the local
 * database through DbUtil. All rows share one Activity and one CustomDialog.
 */
package com.jalberen.marriage.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.GoodsAgainBean;
import com.jalberen.marriage.entity.OrderBean;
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

public class UserOrderAdapter extends BaseQuickAdapter<OrderBean,BaseViewHolder> {


    /**
     * Activity from the constructor; used for toasts, dialogs, the dial intent, the payment screen
     * and as the context of every ProgressSubscriber.
     */
    private Activity activity;
    /**
     * Shared by all rows; the contact dialog buttons and the delete and cancel success callbacks
     * close it.
     */
    private CustomDialog customDialog;
    /**
     * Scratch values for the goods entry being written to the database in againListOnNext; each
     * loop pass overwrites them, so after a loop they hold the last entry.
     */
    private String goodsImg = "";
    private String salaPrice = "";
    private String price = "";
    private String name = "";
    private String extendsJson = "";
    private DbUtil dbUtil = new DbUtil();
    private int num;
    private int goodsId;
    /**
     * Reassigned on every convert call, but its body depends only on the response and mContext, so
     * whichever instance is current handles any row's rebook request.
     */
    private SubscriberOnNextListener againListOnNext;
    /**
     * Goods ids of the order being rebooked; rebuilt by setgoodsIdList before each request and
     * emptied when the response arrives.
     */
    private List<Integer> goodsIdList;
    /**
     * Read by cancelOrder: 0 keeps a cancelled order in the list and redraws it as state 50, while
     * any other value removes the row.
     */
    int requestOrderStatus = 0;

    /**
     * The list passed in becomes the adapter's data, so the mData get and remove calls in the
     * callbacks act on it by position.
     */
    public UserOrderAdapter(List<OrderBean> orderBeanList, Activity mContext, int requestOrderStatus) {
        super(R.layout.item_user_order, orderBeanList);
        customDialog = new CustomDialog(activity);
        goodsIdList = new ArrayList<>();
        this.requestOrderStatus = 0;
        this.activity = mContext;
        this.requestOrderStatus = requestOrderStatus;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Registers the three action views with BaseQuickAdapter's child-click handling, alongside
        // the listeners set directly on them further down.
        helper.addOnClickListener(R.id.tv_order_left);
        helper.addOnClickListener(R.id.tv_order_right);
        helper.addOnClickListener(R.id.ib_order_delete);
        // Shared by several states: with no manager mobile a toast is shown; otherwise a dialog
        // shows the number, and its confirm button opens the dialer with a tel: URI, which
        // ACTION_DIAL allows without a call permission.
        View.OnClickListener contactListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isEmpty(item.getManagerMobile())) {
                    ToastUtils.showToast(activity, "未匹配管家");
                } else {
                    customDialog.baseDialog(activity, "客服电话", item
                            .getManagerMobile(), "取消", "确定", new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            customDialog.closeDialog();
                        }
                    }, new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + item.getManagerMobile()));
                            activity.startActivity(intent);
                            customDialog.closeDialog();
                        }
                    });
                }
            }
        };
        // Rebook flow: after confirmation, the order's goods ids, the token and the order id go to
        // againList, and the response goes to againListOnNext; the cancel button does nothing.
        View.OnClickListener againListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog customDialog = new CustomDialog(mContext);
                customDialog.baseDialogForIOS(mContext, null,
                        "您是否要再次预约", "取消", "确定", new CustomDialog.NegativeOnClick() {
                            @Override
                            public void onNegativeClick() {

                            }
                        }, new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {
                                goodsIdList = setgoodsIdList(item.getOrderGoodsList());
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("token", GlobalVar.getToken());
                                map.put("goodsIdList", goodsIdList);
                                map.put("orderId", item.getOrderId());
                                HttpMethods.getInstance().againList(new ProgressSubscriber<GoodsAgainBean>(againListOnNext, activity), map);
                            }
                        });
            }
        };
        // Adds the returned goods to the local database: when getIsDown is 1 the user must confirm
        // first, when 0 they are added at once, and any other value adds nothing.
        againListOnNext = new SubscriberOnNextListener<GoodsAgainBean>() {
            @Override
            public void onNext(GoodsAgainBean againBean) {
                goodsIdList.clear();
                if (againBean.getIsDown() == 1) {//  1 有下架商品 0 无下架商品
                    final CustomDialog customDialog = new CustomDialog(mContext);
                    customDialog.baseDialogForIOS(mContext, "此订单中有商品下架，是否在此预约其余商品？", null,
                            "取消", "确定", null, new CustomDialog.PositiveOnClick() {
                                @Override
                                public void onPositiveClick() {
                                    // Each returned entry is stored with its id, name, market
                                    // price, sale price, extension JSON, quantity and a full image
                                    // URL built from the goods bucket with the view5 variant.
                                    for (int i = 0; i < againBean.getGoodsList().size(); i++) {
                                        goodsId = againBean.getGoodsList().get(i).getGoodsId();
                                        name = againBean.getGoodsList().get(i).getGoodsName();
                                        price = againBean.getGoodsList().get(i).getMarketPrice();
                                        salaPrice = againBean.getGoodsList().get(i).getPrice();
                                        extendsJson = againBean.getGoodsList().get(i).getExtendsJson();
                                        num = againBean.getGoodsList().get(i).getNum();
                                        goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view5", againBean.getGoodsList().get(i).getGoodsImg());
                                        dbUtil.addDataBase(mContext, goodsId, name, goodsImg, price, salaPrice, extendsJson, num);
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
                        num = againBean.getGoodsList().get(i).getNum();
                        goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view5", againBean.getGoodsList().get(i).getGoodsImg());
                        dbUtil.addDataBase(mContext, goodsId, name, goodsImg, price, salaPrice, extendsJson, num);
                    }
                }
            }
        };
        // A new UserOrderGoodsAdapter is built on every bind, so the nested list always shows this
        // order's goods.
        RecyclerView recyclerView = helper.getView(R.id.rv_goods_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        UserOrderGoodsAdapter goodslistAdpater = new UserOrderGoodsAdapter(item.getOrderGoodsList());
        goodslistAdpater.openLoadAnimation();
        recyclerView.setAdapter(goodslistAdpater);
        ImageButton imageButton = helper.getView(R.id.ib_order_delete);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm label sits in the negative slot, so onNegativeClick performs the
                // delete and the positive button, which is for looking again, has no action.
                customDialog.baseDialogForIOS(activity, null, "您是否要删除订单？", "确定", "再看看",
                        new CustomDialog.NegativeOnClick() {
                            @Override
                            public void onNegativeClick() {
                                // The position is read when the user confirms, so rows removed
                                // above this one since binding are accounted for.
                                deleteOrder(item.getOrderId(), helper.getAdapterPosition());
                            }
                        }, null);
            }
        });

        // Defaults for states that do not override them: a blank status and a total line with the
        // goods count and overall amount.
        String orderStatus = "";
        String orderTotalResult = "共计" + item.getGoodallcount() + "件商品"
                + " 共计:￥" + item.getGoodsAllMoney();
        TextView tvOrderRight = helper.getView(R.id.tv_order_right);
        TextView tvOrderLeft = helper.getView(R.id.tv_order_left);

        // Each case sets the status text, both buttons, the delete button's visibility and whether
        // the total line shows; an unmatched state leaves the button views as they already were.
        switch (item.getOrderState()) {
            case 43: {
                orderStatus = "待支付";
                // Example: 3 goods, deposit 500 and total 5000 give the count 3, ￥500 and
                // (总价值:￥5000).
                orderTotalResult = "共计" + item.getGoodallcount() + "件商品" + " 需付订金:￥"
                        + item.getPrepayMoney() + " (总价值:￥" + item.getGoodsAllMoney()
                        + ")";
                tvOrderLeft.setText("取消订单");
                tvOrderLeft.setVisibility(View.VISIBLE);
                tvOrderRight.setText("付订金");
                tvOrderRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment title lists goods names, kept within 32 characters
                        String title = "(意向金)";
                        // The prefix is 5 characters long, so the first name is added without a
                        // comma and later names with one. Example: two 4-character names give
                        // lengths 9 and then 14. A name that would push the title past 32
                        // characters is dropped, along with every name after it.
                        for (OrderBean.OrderGoodsListBean entry : item.getOrderGoodsList()) {
                            String previousTitle = title;
                            if (title.length() > 6) {
                                title = title + "," + entry.getGoodsName();
                            } else {
                                title = title + entry.getGoodsName();
                            }
                            if (title.length() > 32) {
                                title = previousTitle;
                                break;
                            }
                        }
                        String content = "";
                        // Opens the payment chooser for this order with the built title, an empty
                        // content string and the deposit, not the total, as the amount.
                        ChoicePayActivity.startChoicePayActivity(activity, 1000, item.getOrderId(), title,
                                content, item.getPrepayMoney());
                    }
                });
                tvOrderLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same swapped-button dialog as delete; confirming calls
                        // cancelOrder.
                        customDialog.baseDialogForIOS(activity, null, "您是否要取消订单？", "确定", "再看看",
                                new CustomDialog.NegativeOnClick() {
                                    @Override
                                    public void onNegativeClick() {
                                        cancelOrder(item.getOrderId(), helper.getAdapterPosition());
                                    }
                                }, null);
                    }
                });
                // INVISIBLE keeps the delete button's space in the layout, while GONE in states
                // 46, 268 and 44 collapses it.
                imageButton.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.tv_order_total_result, true);
                break;
            }
            case 50: {
                orderStatus = "已取消";
                tvOrderLeft.setText("再次预约");
                tvOrderLeft.setVisibility(View.VISIBLE);
                tvOrderLeft.setOnClickListener(againListener);
                tvOrderRight.setText("联系管家");
                tvOrderRight.setOnClickListener(contactListener);
                imageButton.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_order_total_result, false);
                break;
            }
            case 52: {
                orderStatus = "已关闭";
                tvOrderLeft.setText("再次预约");
                tvOrderLeft.setVisibility(View.VISIBLE);
                tvOrderLeft.setOnClickListener(againListener);
                tvOrderRight.setText("联系管家");
                tvOrderLeft.setOnClickListener(againListener);
                tvOrderRight.setOnClickListener(contactListener);
                imageButton.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_order_total_result, false);
                break;
            }
            // State 46 has an empty body and falls through, so it displays exactly like 268.
            case 46: {
            }
            case 268: {
                orderStatus = "已付全款";
                // The amount shown is the final money, not the deposit or the rest.
                orderTotalResult = "共计" + item.getGoodallcount() + "件商品 已付全款:￥" + item.getFinalMoney() + " (总价值:￥"
                        + item.getGoodsAllMoney() + ")";
                tvOrderLeft.setVisibility(View.INVISIBLE);
                tvOrderRight.setText("联系管家");
                tvOrderRight.setOnClickListener(contactListener);
                imageButton.setVisibility(View.GONE);
                helper.setVisible(R.id.tv_order_total_result, true);
                break;
            }
            case 192: {
                // The total line shows the deposit already paid, from getPrepayMoney.
                orderStatus = "已付订金";
                orderTotalResult = "共计" + item.getGoodallcount() + "件商品" + " 已付订金:￥"
                        + item.getPrepayMoney() + " (总价值:￥" + item.getGoodsAllMoney()
                        + ")";
                tvOrderLeft.setVisibility(View.INVISIBLE);
                tvOrderRight.setText("联系管家");
                tvOrderRight.setOnClickListener(contactListener);
                imageButton.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.tv_order_total_result, true);
                break;
            }
            case 44: {
                orderStatus = "已付尾款";
                // The amount shown is the rest money, next to the full value.
                orderTotalResult = "共计" + item.getGoodallcount() + "件商品"
                        + " 已付尾款:￥" + item.getRestMoney() + " (总价值:￥"
                        + item.getGoodsAllMoney() + ")";
                tvOrderLeft.setVisibility(View.INVISIBLE);
                tvOrderRight.setText("联系管家");
                tvOrderRight.setOnClickListener(contactListener);
                imageButton.setVisibility(View.GONE);
                helper.setVisible(R.id.tv_order_total_result, true);
                break;
            }

            // Cancelling an experience uses the same cancelOrder call as an unpaid order, so it
            // goes the same way in the list.
            case 196: {
                orderStatus = "待体验";
                tvOrderLeft.setText("取消体验");
                tvOrderLeft.setVisibility(View.VISIBLE);
                tvOrderRight.setText("联系管家");
                tvOrderRight.setOnClickListener(contactListener);
                tvOrderLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.baseDialogForIOS(activity, null, "您是否要取消体验？", "确定", "再看看",
                                new CustomDialog.NegativeOnClick() {
                                    @Override
                                    public void onNegativeClick() {
                                        cancelOrder(item.getOrderId(), helper.getAdapterPosition());
                                    }
                                }, null);
                    }
                });
                imageButton.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.tv_order_total_result, false);
                break;
            }
            default:
                break;
        }
        // Set after the switch so every state, unknown ones included, overwrites text left from a
        // recycled row.
        helper.setText(R.id.tv_order_status, orderStatus);
        helper.setText(R.id.tv_order_total_result, orderTotalResult);
    }

    /**
     * On success, removes the entry at the given position from mData, notifies the removal and
     * closes the shared dialog; only onNext changes the list.
     */
    public void deleteOrder(String id, final int positon) {
        SubscriberOnNextListener deleteorderOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                mData.remove(positon);
                notifyItemRemoved(positon);
                customDialog.closeDialog();

            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("orderId", id);
        HttpMethods.getInstance().deleteOrder(
                new ProgressSubscriber<BaseBean>(deleteorderOnNext, activity), map);
    }

    /**
     * On success, either sets the entry to state 50 and rebinds it, or removes it, depending on
     * requestOrderStatus; the shared dialog is then closed.
     */
    public void cancelOrder(String id, final int positon) {
        SubscriberOnNextListener cancelorderOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (requestOrderStatus == 0) {
                    mData.get(positon).setOrderState(50);
                    notifyItemChanged(positon);
                } else {
                    mData.remove(positon);
                    notifyItemRemoved(positon);
                }
                customDialog.closeDialog();
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("orderId", id);
        HttpMethods.getInstance().cancelOrder(
                new ProgressSubscriber<BaseBean>(cancelorderOnNext, activity), map);
    }

    /**
     * Replaces the shared goodsIdList with a new list of the goods ids in order, duplicates kept;
     * an empty goods list gives an empty list.
     */
    private List<Integer> setgoodsIdList(List<OrderBean.OrderGoodsListBean> goodsList) {
        goodsIdList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            goodsIdList.add(goodsList.get(i).getGoodsId());
        }
        return goodsIdList;
    }
}
