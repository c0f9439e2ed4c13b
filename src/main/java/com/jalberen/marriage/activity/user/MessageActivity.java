/*
 * Shows the user's comment messages as a paged list, under a header that links to the system,
 * butler and order message screens. initData builds the response callback and then requests page
 * one. getMessageData asks HttpMethods for page mCurrentPage. The callback appends the results,
 * advances the page after a full page and adds an end footer after a short one. Pull to refresh
 * resets the page to 1 after a delay, and the callback clears the old list while the layout is
 * still refreshing. Load-more requests from the adapter go through the same path.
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
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.MessageCommentAdapter;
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
 * Its onLoadMoreRequested is registered with the adapter in initView.
 */
public class MessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    @Bind(R.id.srl_message)
    SuperSwipeRefreshLayout srlMessage;

    /**
     * Set once inside the response callback; null until the first response arrives.
     */
    private View emptyView;
    /**
     * End-of-list footer, inflated once and reused after later short pages.
     */
    private View notLoadingView;

    //消息adapter
    private MessageCommentAdapter systemMessageAdapter;
    //消息接口回调
    private SubscriberOnNextListener systemMessageOnNext;
    //消息集合
    private ArrayList<MessageBean> messageBeens = new ArrayList<>();
    //当前页数
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();

        srlMessage.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1.5 seconds after the pull. The layout stays in refreshing
                // state meanwhile, and the callback reads that state to decide whether to clear
                // old data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset to page 1 so the refresh fetches the list from the start.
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

        systemMessageAdapter = new MessageCommentAdapter(messageBeens);
        systemMessageAdapter.openLoadAnimation();
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setOnLoadMoreListener(this);
        // Turns on the adapter's load-more trigger with the page size; reaching the end then calls
        // onLoadMoreRequested.
        systemMessageAdapter.openLoadMore(Constants.PAGE_SIZE);
        systemMessageAdapter.setEmptyView(View.inflate(this, R.layout.layout_empty_for_message, null));
        systemMessageAdapter.addHeaderView(getHeaderView());

        rvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the item's page in the web view, passing its URL, its couple id and the
                // current member id as strings.
                MessageBean messageBean = (MessageBean) systemMessageAdapter.getItem(position);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", messageBean.getCommentPush().getCoupleUrl());
                intentParam.putExtra("bizId", messageBean.getCommentPush().getCoupleId() + "");
                intentParam.putExtra("memberId", GlobalVar.getUserId() + "");
                IntentUtil.launch(MessageActivity.this, intentParam, WebviewNewsDetailActivity.class);
            }
        });
    }

    /**
     * Each of the three header rows opens its own message screen.
     */
    private View getHeaderView() {
        View headerView = View.inflate(this, R.layout.layout_header_for_message, null);
        headerView.findViewById(R.id.rl_sys_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(MessageActivity.this, MessageSysActivity.class);
            }
        });
        headerView.findViewById(R.id.rl_butler_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(MessageActivity.this, MessageButlerActivity.class);
            }
        });
        headerView.findViewById(R.id.rl_order_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(MessageActivity.this, MessageOrderActivity.class);
            }
        });
        return headerView;
    }

    @Override
    public void initData() {
        // Order matters: systemMessageOnNext must exist before getMessageData passes it to
        // ProgressSubscriber.
        onNetBack();
        getMessageData();
    }

    //得到当前页数的数据
    private void getMessageData() {
        // When offline, the refresh spinner is stopped so a pull does not hang; mCurrentPage is
        // left as it is.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlMessage.setRefreshing(false);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE);//每页记录数
            map.put("page", mCurrentPage);//当前的页数
            map.put("mobile", GlobalVar.getMoblie());
            map.put("newsTtype", 3);
            HttpMethods.getInstance().getMessages(new ProgressSubscriber<>(systemMessageOnNext, this), map);
        }
    }

    //得到数据后，对数据进行处理，展示给用户
    private void onNetBack() {
        systemMessageOnNext = new SubscriberOnNextListener<List<MessageBean>>() {
            @Override
            public void onNext(List<MessageBean> orderBeanList) {
                //判断是不是下拉刷新
                if (srlMessage.isRefreshing()) {
                    //如果是下拉刷新,就先清空数据
                    systemMessageAdapter.setNewData(new ArrayList<MessageBean>());
                    // Re-arms load more after the list is cleared, since an earlier short page
                    // called loadComplete; that page's end footer is then removed.
                    systemMessageAdapter.openLoadMore(Constants.PAGE_SIZE);
                    systemMessageAdapter.removeAllFooterView();//把之前的“加载完毕”的View 清空
                    srlMessage.setRefreshing(false);//关闭下拉刷新的按钮
                }
                // A short page ends the list. If PAGE_SIZE were 10, a reply of 7 items is added,
                // load more stops and the footer appears. A reply of exactly 10 items moves
                // mCurrentPage on instead.
                if (orderBeanList.size() < Constants.PAGE_SIZE) {
                    //数组数量，不到每页显示的最大数--“加载完毕”
                    systemMessageAdapter.addData(orderBeanList);
                    systemMessageAdapter.loadComplete();
                    //Loading View 加载完毕的
                    if (notLoadingView == null) {
                        // Inflated against the list's parent without attaching, so its layout
                        // params resolve while the adapter still owns the view.
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvMessage.getParent(), false);
                    }
                    systemMessageAdapter.addFooterView(notLoadingView);
                } else {
                    //还有记录，还可以继续请求, 增加数据
                    systemMessageAdapter.addData(orderBeanList);//增加数据
                    // mCurrentPage now names the next page to request; it changes only after a
                    // full page.
                    mCurrentPage++;//页数增加
                }

                //没有数据显示的View
                if (emptyView == null) {
                    // Replaces the empty view set in initView with a fresh copy, once, after the
                    // first response.
                    emptyView = View.inflate(MessageActivity.this, R.layout.layout_empty_for_message, null);
                    systemMessageAdapter.setEmptyView(emptyView);
                }
            }
        };
    }

    //加载更多的回调
    @Override
    public void onLoadMoreRequested() {
        //得到数据
        getMessageData();
    }

}
