/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, and opens a detail
 * screen when a message is tapped. initData first builds the response listener in onNetBack, then
 * requests page one. Refresh resets the page to 1, and load-more asks for whatever page
 * mCurrentPage points to. Every request goes through getMessageData, which reads mCurrentPage.
 * Every response reaches the single listener, which decides whether to clear the list, whether the
 * last page has arrived and whether to advance mCurrentPage. The adapter is built over
 * messageBeens.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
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
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.activity.web.WebviewMessageActivity;
import com.jalberen.marriage.adapter.MessageSysAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.MessageBean;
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
 * description：系统消息
 */
public class MessageSysActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private ArrayList<MessageBean> messageBeens = new ArrayList<>();
    /**
     * Next page to request, 1-based; it advances only after a full page arrives, and refresh sets
     * it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * End-of-list footer shown after a short page; it is inflated once and reused.
     */
    private View notLoadingView;
    private MessageSysAdapter systemMessageAdapter;
    private View emptyView;
    /**
     * One listener for every page response; onNetBack must set it before the first request is
     * made.
     */
    private SubscriberOnNextListener systemMessageOnNext;

    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.srl_message)
    SuperSwipeRefreshLayout srlMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.setTitle("系统消息");

        //下拉刷新
        srlMessage.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset and fetch run 1500 ms after the pull, on the thread that created this
                // Handler.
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

        systemMessageAdapter = new MessageSysAdapter(messageBeens);
        systemMessageAdapter.openLoadAnimation();

        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setOnLoadMoreListener(this);
        // Load-more uses Constants.PAGE_SIZE, the same count that each request sends as rows.
        systemMessageAdapter.openLoadMore(Constants.PAGE_SIZE);

        rvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MessageBean item = (MessageBean) systemMessageAdapter.getItem(i);
                // newsType chooses the target screen for businessId; a type other than 31, 32 or
                // 33 does nothing on tap.
                switch (item.getNewsType()) {
                    //活动
                    case 31:
                        WebviewMessageActivity.launch(MessageSysActivity.this, item.getBusinessId(), false);
                        break;
                    //订单
                    case 32:
                        Intent intent = new Intent(MessageSysActivity.this, OrderDetailActivity.class);
                        intent.putExtra("orderId", item.getBusinessId());
                        startActivity(intent);
                        break;
                    //商品
                    case 33:
                        // For goods messages businessId is a URL: ".../goods/123.html" splits on
                        // "/" to the last segment "123.html", which becomes goodsId "123"; the
                        // full URL is passed as well.
                        String[] split = item.getBusinessId().split("/");
                        String goodsId = split[split.length - 1].replace(".html", "");
                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra("url", item.getBusinessId());
                        intentParam.putExtra("bizId", goodsId);
                        IntentUtil.launch(MessageSysActivity.this, intentParam, WebviewGoodsDetailActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The listener has to exist first, because getMessageData passes systemMessageOnNext to
        // the subscriber.
        onNetBack();
        //刷新请求第一页数据
        getMessageData();
    }

    private void getMessageData() {
        // With no connection only a toast is shown; no request is made and mCurrentPage does not
        // change.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", GlobalVar.getToken());
            params.put("rows", Constants.PAGE_SIZE);
            // rows is the page size and page is the 1-based index from mCurrentPage.
            params.put("page", mCurrentPage);
            params.put("mobile", GlobalVar.getMoblie());
            params.put("newsTtype",1);
            HttpMethods.getInstance().getMessages(new ProgressSubscriber(systemMessageOnNext, this), params);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getMessageData();
    }

    private void onNetBack() {
        systemMessageOnNext = new SubscriberOnNextListener<List<MessageBean>>() {
            @Override
            public void onNext(List<MessageBean> orderBeanList) {
                // A response that arrives during a refresh replaces the list. The old items and
                // the end footer are dropped before page one is appended, and the spinner stops.
                if (srlMessage.isRefreshing()) {
                    systemMessageAdapter.setNewData(new ArrayList<MessageBean>());
                    systemMessageAdapter.removeAllFooterView();
                    srlMessage.setRefreshing(false);
                }

                // A page shorter than PAGE_SIZE, including an empty one, marks the end. For
                // example, with PAGE_SIZE 10 and 4 items returned, the 4 are appended, the end
                // footer is added and mCurrentPage stays the same.
                if (orderBeanList.size() < Constants.PAGE_SIZE) {
                    systemMessageAdapter.addData(orderBeanList);
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater()
                                .inflate(R.layout.not_loading,
                                        (ViewGroup) rvMessage.getParent(), false);
                    }
                    systemMessageAdapter.addFooterView(notLoadingView);
                } else {
                    // On a full page the items are appended and mCurrentPage moves on, so the next
                    // load-more asks for the following page.
                    systemMessageAdapter.addData(orderBeanList);
                    mCurrentPage++;
                }

                // The empty view is inflated and attached only on the first response; later
                // responses keep it.
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_message,
                            (ViewGroup) rvMessage.getParent(), false);
                    systemMessageAdapter.setEmptyView(emptyView);
                }
            }
        };
    }
}
