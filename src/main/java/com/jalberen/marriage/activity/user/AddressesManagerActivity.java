/*
 * Shows a paged, pull-to-refresh list of ActionListBean items in a RecyclerView and opens
 * SignUpOkActivity for a tapped item. Each page is requested with the global token, mobile, page
 * size and the current page number. Every response goes to one listener built by onBackNext. That
 * listener either replaces or extends the list, depending on whether a refresh or resume started
 * the request. The state shared across these callbacks is mCurrentPage and isBack. A full page
 * advances mCurrentPage. A short page ends paging and adds a "no more" footer. onResume,
 * pull-to-refresh and load-more each restart or continue this cycle.
 */
package com.jalberen.marriage.activity.user;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.user.UserActionAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.ActionListBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressesManagerActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener, SuperSwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.rv_user_action)
    RecyclerView rvUserAction;
    /**
     * Holds actionList as its data, and the response listener adds each page to it.
     */
    private UserActionAdapter userActionAdapter;
    private SubscriberOnNextListener getActionListOnNext;
    /**
     * Set by onResume and cleared by load-more, so the next response replaces the list instead of
     * appending.
     */
    private boolean isBack;
    /**
     * Next page to request, starting at 1; it advances only after a full page arrives.
     */
    private int mCurrentPage = 1;
    private View emptyView;
    private View notLoadingView;
    private List<ActionListBean> actionList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address_manager;
    }

    @Override
    public void initView() {
        // Builds the listener that every getAcitonList call hands to its subscriber, so it has to
        // run before the first request.
        onBackNext();
        title.setTitle("地址管理");
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setHeaderViewBackgroundColor(Color.WHITE);
        swipeLayout.setTargetScrollWithLayout(true);
        userActionAdapter = new UserActionAdapter(actionList);
        userActionAdapter.openLoadAnimation();
        rvUserAction.setLayoutManager(new LinearLayoutManager(this));
        rvUserAction.setAdapter(userActionAdapter);
        rvUserAction.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                // The id is turned into a string by concatenation before it goes into the intent.
                intentParam.putExtra("actionId", "" + userActionAdapter.getItem(position).getActivityId());
                IntentUtil.launch(AddressesManagerActivity.this, intentParam, SignUpOkActivity.class);
            }
        });
        userActionAdapter.setOnLoadMoreListener(this);
        // Turns on load-more with the page size, which is what makes the adapter call
        // onLoadMoreRequested.
        userActionAdapter.openLoadMore(Constants.PAGE_SIZE);
    }

    @Override
    public void actionRight() {
        super.actionRight();

    }


    /**
     * Sends the current page request; rows and page go as strings, and the reply reaches
     * getActionListOnNext through a ProgressSubscriber bound to this activity.
     */
    private void getAcitonList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("rows", Constants.PAGE_SIZE + "");
        map.put("page", mCurrentPage + "");
        HttpMethods.getInstance().actionList(new ProgressSubscriber<>(getActionListOnNext, this), map);
    }

    private void onBackNext() {
        getActionListOnNext = new SubscriberOnNextListener<List<ActionListBean>>() {
            @Override
            public void onNext(List<ActionListBean> actionBeans) {
                // For a pull-to-refresh or a resume, the old rows and footer are dropped.
                // Load-more is re-enabled, since a short page earlier stopped it with
                // loadComplete, and the refresh spinner is stopped.
                if (swipeLayout.isRefreshing() || isBack) {
                    userActionAdapter.setNewData(new ArrayList<ActionListBean>());
                    userActionAdapter.removeAllFooterView();
                    userActionAdapter.openLoadMore(Constants.PAGE_SIZE);
                    swipeLayout.setRefreshing(false);
                }
                // A short page means there is nothing more to load
                if (actionBeans.size() < Constants.PAGE_SIZE) {
                    userActionAdapter.addData(actionBeans);
                    userActionAdapter.loadComplete();
                    // The footer is inflated once and reused; the removeAllFooterView call on the
                    // next reload keeps it from being added twice.
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) swipeLayout.getParent(), false);
                    }
                    userActionAdapter.addFooterView(notLoadingView);
                } else {
                    userActionAdapter.addData(actionBeans);
                    ++mCurrentPage;
                }
                // The empty view is created and attached only on the first response; the adapter
                // shows it whenever the list is empty.
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_action, (ViewGroup) rvUserAction.getParent(), false);
                    userActionAdapter.setEmptyView(emptyView);
                }
            }
        };
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_add_address)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                break;
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }


    @Override
    public void onRefresh() {
        // Waits 1500 ms, then restarts from page 1 with a cleared list. isRefreshing is still true
        // when the reply arrives, so onNext takes the replace branch and stops the spinner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = 1;
                userActionAdapter.getData().clear();
                userActionAdapter.notifyDataSetChanged();
                getAcitonList();
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing isBack makes this page append to the rows already shown.
        isBack = false;
        getAcitonList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 and replaces whatever was listed.
        isBack = true;
        mCurrentPage = 1;
        getAcitonList();
    }
}
