/*
 * Shows a paged list of messages requested with newsTtype 4 in a RecyclerView with
 * pull-to-refresh, and opens an order screen when a row is tapped. initView sets up the title, the
 * refresh listener, the MessageOrderAdapter and the row click. initData builds the response
 * listener in onNetBack before the first getMessageData call, because each request carries that
 * listener. mCurrentPage advances after a full page and resets to 1 on refresh; a short page shows
 * an end footer. A tap first fetches the order detail for the row's business id, then opens one of
 * two screens depending on the order state.
 */
package com.jalberen.marriage.activity.user;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.MessageOrderAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.MessageBean;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息
 */
public class MessageOrderActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    @Bind(R.id.srl_message)
    SuperSwipeRefreshLayout srlMessage;
    private ArrayList<MessageBean> messageBeens=new ArrayList<>();
    private MessageOrderAdapter systemMessageAdapter;
    private View emptyView;
    private View notLoadingView;
    private SubscriberOnNextListener systemMessageOnNext;
    /**
     * Page number for the next request; it starts at 1, is raised only after a full page arrives,
     * and is reset to 1 by a refresh.
     */
    private int mCurrentPage = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.setTitle("订单消息");
        srlMessage.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 1500 ms after the pull, and the page is reset inside the delayed
                // task, just before the request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getMessageData();
                    }
                }, 1500);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        systemMessageAdapter = new MessageOrderAdapter(messageBeens);
        systemMessageAdapter.openLoadAnimation();
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setOnLoadMoreListener(this);
        // Turns on the adapter's load-more with Constants.PAGE_SIZE as the page size, which leads
        // to calls to onLoadMoreRequested.
        systemMessageAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {//订单跳转
                // The tapped position indexes the adapter's data, so the business id used here
                // comes from the message in that row.
                MessageBean item = systemMessageAdapter.getItem(i);
                String orderId = item.getBusinessId();
                getOrderdetail(orderId);
            }
        });
    }
    /**
     * Requests the order detail with the token and orderId; the listener built on each call
     * chooses the screen from the returned order state and passes the same orderId on as the
     * extra.
     */
    public void getOrderdetail(String orderId){
        SubscriberOnNextListener orderdetailOnNext=new SubscriberOnNextListener<OrderDetailBean>() {
            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                IntentParam param = new IntentParam();
                param.putExtra("orderId", orderId);
                // Order state 196 opens BespeakDetailActivity; any other state opens
                // OrderDetailActivity.
                if (orderDetailBean.getOrderState()== 196){
                    IntentUtil.launch(MessageOrderActivity.this,param, BespeakDetailActivity.class);
                }else {
                    IntentUtil.launch(MessageOrderActivity.this,param, OrderDetailActivity.class);
                }
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("orderId", orderId);
        HttpMethods.getInstance().getOrderDetail(new ProgressSubscriber<OrderDetailBean>(orderdetailOnNext,MessageOrderActivity.this),map);
    }
    @Override
    public void initData() {
        // onNetBack must run first, because getMessageData hands systemMessageOnNext to the
        // subscriber and the field would still be null otherwise.
        onNetBack();
        getMessageData();
    }
    private void getMessageData() {
        // When offline only a toast is shown: no request is sent and mCurrentPage is left
        // unchanged.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        }else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE);
            map.put("page", mCurrentPage);
            map.put("mobile", GlobalVar.getMoblie());
            // Apart from the value of newsTtype, this request is built the same way as the butler
            // screen's.
            map.put("newsTtype", 4);
            HttpMethods.getInstance().getMessages(new ProgressSubscriber<List<MessageBean>>(systemMessageOnNext, this), map);
        }
    }

    private void onNetBack() {
        systemMessageOnNext = new SubscriberOnNextListener<List<MessageBean>>() {
            @Override
            public void onNext(List<MessageBean> orderBeanList) {
                // A response counts as a refresh while the layout is still spinning; the old rows
                // and the end footer are then cleared before the new first page is appended.
                if (srlMessage.isRefreshing()) {
                    systemMessageAdapter.setNewData(new ArrayList<MessageBean>());
                    systemMessageAdapter.removeAllFooterView();
                    srlMessage.setRefreshing(false);
                }
                // A page shorter than PAGE_SIZE is treated as the last one. For example, if
                // PAGE_SIZE were 10, a reply of 3 rows is appended with the end footer and the
                // page stays put, while a reply of 10 rows is appended and the page moves to the
                // next number.
                if (orderBeanList.size() < Constants.PAGE_SIZE) {
                    systemMessageAdapter.addData(orderBeanList);
                    // The footer is inflated once and reused for every later short page.
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvMessage.getParent(), false);
                    }
                    systemMessageAdapter.addFooterView(notLoadingView);
                } else {
                    systemMessageAdapter.addData(orderBeanList);
                    mCurrentPage++;
                }
                // The empty view is set up only on the first response.
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_message, (ViewGroup) rvMessage.getParent(), false);
                    systemMessageAdapter.setEmptyView(emptyView);
                    // Redraws position 0 right after the empty view is attached; like the attach
                    // itself, this runs only once.
                    systemMessageAdapter.notifyItemChanged(0);
                }
            }
        };
    }

    @Override
    public void onLoadMoreRequested() {
        getMessageData();
    }
}
