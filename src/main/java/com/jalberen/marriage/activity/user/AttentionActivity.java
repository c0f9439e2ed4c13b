/*
 * Shows a paged, pull-to-refresh list of AttentionBean items. Tapping a row opens a user page or a
 * topic page depending on the item's type. Each page is fetched with page size, page number, token
 * and mobile, and every reply reaches the one listener built by onBackNext. That listener replaces
 * the list after a refresh or a resume, and otherwise appends. A full page advances mCurrentPage,
 * and a short page adds a "no more" footer. onResume clears the adapter and reloads page 1,
 * pull-to-refresh does the same after 1500 ms, and load-more requests the next page. Unlike the
 * address screen, the replace branch here does not re-enable load-more.
 */
package com.jalberen.marriage.activity.user;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.TopicNewerSayActivity;
import com.jalberen.marriage.activity.newer.UserNewerSayActivity;
import com.jalberen.marriage.adapter.user.UserAttentionAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.AttentionBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener, SuperSwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_user_attention)
    RecyclerView rvUserAttention;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    private UserAttentionAdapter userAttentionAdatper;
    /**
     * Holds this activity so it can be passed to the adapter.
     */
    private AttentionActivity mActivity;
    private SubscriberOnNextListener attentionListOnNext;
    /**
     * True from onResume until the next load-more, so replies in between replace the list rather
     * than extend it.
     */
    private boolean isBack;
    private int mCurrentPage = 1;
    private View emptyView;
    private View notLoadingView;
    private List<AttentionBean> attentionList = new ArrayList<>();

    @Override
    public void onLoadMoreRequested() {
        // Clearing isBack makes the following reply append to the current rows.
        isBack = false;
        getAttentionList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_attention;
    }

    @Override
    public void initView() {
        mActivity = this;
        // Builds the reply listener before any request can be sent from onResume or a refresh.
        onBackNext();
        title.setOnTopBarActionListener(this);
        title.isHideLine(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setHeaderViewBackgroundColor(Color.WHITE);
        swipeLayout.setTargetScrollWithLayout(true);
        userAttentionAdatper = new UserAttentionAdapter(attentionList, mActivity);
        userAttentionAdatper.openLoadAnimation();
        rvUserAttention.setLayoutManager(new LinearLayoutManager(this));
        userAttentionAdatper.setOnLoadMoreListener(this);
        // The load-more listener and page size are set before the adapter is attached to the
        // RecyclerView.
        userAttentionAdatper.openLoadMore(Constants.PAGE_SIZE);
        rvUserAttention.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Type 0 is a followed user, type 1 a followed topic
                if (userAttentionAdatper.getItem(position).getType() == 0) {
                    IntentParam intentParam = new IntentParam();
                    // For a user, the id is sent as a string.
                    intentParam.putExtra("memberId", "" + userAttentionAdatper.getItem(position).getUserId());
                    IntentUtil.launch(AttentionActivity.this, intentParam, UserNewerSayActivity.class);
                } else if (userAttentionAdatper.getItem(position).getType() == 1) {
                    IntentParam intentParam = new IntentParam();
                    // For a topic, the raw value is passed without string conversion; items of any
                    // other type do nothing when tapped.
                    intentParam.putExtra("topicId", userAttentionAdatper.getItem(position).getUserId());
                    IntentUtil.launch(AttentionActivity.this, intentParam, TopicNewerSayActivity.class);
                }

            }
        });
        rvUserAttention.setAdapter(userAttentionAdatper);
    }

    private void getAttentionList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rows", Constants.PAGE_SIZE + "");
        map.put("page", mCurrentPage + "");
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        // The reply goes to attentionListOnNext through a ProgressSubscriber bound to this
        // activity.
        HttpMethods.getInstance().attetnionList(new ProgressSubscriber<>(attentionListOnNext, this), map);
    }


    @Override
    public void initData() {

    }

    private void onBackNext() {
        attentionListOnNext = new SubscriberOnNextListener<List<AttentionBean>>() {
            @Override
            public void onNext(List<AttentionBean> attentionBeans) {
                // Set up by a refresh or a resume. It stops the spinner, empties the adapter and
                // removes the footer, so the footer can be added again without duplicates.
                if (swipeLayout.isRefreshing() || isBack) {
                    swipeLayout.setRefreshing(false);
                    userAttentionAdatper.setNewData(new ArrayList<AttentionBean>());
                    userAttentionAdatper.removeAllFooterView();
                }
                // A short page means there is nothing more to load
                if (attentionBeans.size() < Constants.PAGE_SIZE) {
                    userAttentionAdatper.addData(attentionBeans);
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) swipeLayout.getParent(), false);
                    }
                    userAttentionAdatper.addFooterView(notLoadingView);
                } else {
                    userAttentionAdatper.addData(attentionBeans);
                    ++mCurrentPage;
                }
                // Created once on the first reply, and inflated without a parent.
                if (emptyView == null) {
                    emptyView = View.inflate(AttentionActivity.this, R.layout.layout_empty_for_attention, null);
                    userAttentionAdatper.setEmptyView(emptyView);
                }
            }
        };


    }

    @Override
    protected void onResume() {
        super.onResume();
        isBack = true;
        mCurrentPage = 1;
        // The old rows are cleared on screen before the request, so they are gone while the reply
        // is pending.
        userAttentionAdatper.getData().clear();
        userAttentionAdatper.notifyDataSetChanged();
        getAttentionList();

    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onRefresh() {
        // After a 1500 ms delay the list restarts at page 1; the reply sees isRefreshing and stops
        // the spinner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = 1;
                userAttentionAdatper.getData().clear();
                userAttentionAdatper.notifyDataSetChanged();
                getAttentionList();

            }
        }, 1500);
    }
}
