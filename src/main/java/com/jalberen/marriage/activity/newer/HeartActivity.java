/*
 * Shows a list of HeartBean entries tied to the bizId in the starting intent, with pull-to-refresh
 * and load-more, and opens UserNewerSayActivity for the user of a tapped entry. Every request goes
 * through getHeartData, which hands the response to getHeartDataOnNext. That listener is built by
 * onBackNext, which initData calls. On each response the listener either replaces the list or
 * appends to it, depending on whether the swipe layout is refreshing.
 */
package com.jalberen.marriage.activity.newer;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.HeartAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.HeartBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeartActivity extends BaseActivity
        implements OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener

{

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_heart)
    RecyclerView rvHeart;
    @Bind(R.id.srl_heart)
    SwipeRefreshLayout srlHeart;
    HeartAdapter timeLimitAdapter;
    /**
     * The adapter shows this list. A refresh swaps in the response list, and load-more appends to
     * it. Item taps index into it, so it must stay the list the adapter holds.
     */
    List<HeartBean> heartBeans = new ArrayList<>();
    /**
     * 没有更多数据时显示的底部视图
     */
    private View notLoadingView;
    /**
     * Starts at 1, goes back to 1 on refresh, and rises by one only after a full page arrives.
     */
    private int mCurrentPage = 1;
    private String nodeName;
    /**
     * Read from the intent extra "bizId" and sent as dataId; it stays null if the extra is absent.
     */
    private String bizId;
    private int nodeId;

    /**
     * Stays null until onBackNext has run, and every request passes it on.
     */
    private SubscriberOnNextListener getHeartDataOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart;
    }

    @Override
    public void initView() {
        Intent cIntent = getIntent();
        if (null != cIntent) {
            bizId = cIntent.getStringExtra("bizId");
        }
        title.setOnTopBarActionListener(this);
        title.isHideLine(false);
        title.setTitle(R.string.heart);
        srlHeart.setOnRefreshListener(this);
        rvHeart.setLayoutManager(new LinearLayoutManager(this));
        timeLimitAdapter = new HeartAdapter(heartBeans);
        timeLimitAdapter.openLoadAnimation();
        timeLimitAdapter.setOnLoadMoreListener(this);
        // Turns on load-more with Constants.PAGE_SIZE as the page size, so onLoadMoreRequested is
        // called as the list nears its end.
        timeLimitAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvHeart.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                // The position indexes heartBeans directly, which works because the adapter is
                // always given that same list. The user id is turned into a string for the extra.
                intentParam.putExtra("memberId", heartBeans.get(position).getUserId() + "");
                IntentUtil.launch(HeartActivity.this, intentParam, UserNewerSayActivity.class);

            }
        });
        rvHeart.setAdapter(timeLimitAdapter);
        getHeartData();
    }

    private void onBackNext() {
        getHeartDataOnNext = new SubscriberOnNextListener<List<HeartBean>>() {
            @Override
            public void onNext(List<HeartBean> timeLimitBeanList) {
                // A pull sets the layout refreshing before onRefresh runs, so this branch handles
                // refresh responses. It clears the end-of-list footer, stops the spinner and
                // replaces the whole list without checking for duplicates.
                if (srlHeart.isRefreshing()) {
                    timeLimitAdapter.removeAllFooterView();
                    srlHeart.setRefreshing(false);
                    heartBeans = timeLimitBeanList;
                    timeLimitAdapter.setNewData(heartBeans);
                } else {
                    // Other responses are appended, skipping entries the list already contains by
                    // HeartBean's equals.
                    for (HeartBean searchGoodsItem : timeLimitBeanList) {
                        if (!heartBeans.contains(searchGoodsItem)) {
                            heartBeans.add(searchGoodsItem);
                        }
                    }
                    // A short page marks the end. For example, with a page size of 10, a response
                    // of 7 items adds the footer and leaves mCurrentPage unchanged, while 10 items
                    // advance it.
                    if (timeLimitBeanList.size() < Constants.PAGE_SIZE) {
                        timeLimitAdapter.setNewData(heartBeans);
                        // The footer view is inflated once and reused. Passing the parent with
                        // attachToRoot false gives it layout params without attaching it.
                        if (null == notLoadingView) {
                            notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvHeart.getParent(), false);
                        }
                        timeLimitAdapter.addFooterView(notLoadingView);
                    } else {
                        timeLimitAdapter.setNewData(heartBeans);
                        mCurrentPage++;
                    }
                }
            }
        };
    }

    @Override
    public void initData() {
        onBackNext();
        getHeartData();
    }

    /**
     * Required by the banner click interface; taps on list items are handled by the touch listener
     * added in initView.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before fetching; the refreshing flag is already set, so the
        // response replaces the list.
        mCurrentPage = 1;
        getHeartData();
    }

    @Override
    public void onLoadMoreRequested() {
        getHeartData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getHeartData() {
        // Without a connection the user only sees a toast and no request is sent.
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("token", GlobalVar.getToken());
            map.put("dataId", bizId);
            map.put("dataType", "86");
            // ProgressSubscriber receives the shared listener and this activity as context.
            HttpMethods.getInstance()
                    .getHeartsData(new ProgressSubscriber(getHeartDataOnNext, this), map);
        }
    }

}
