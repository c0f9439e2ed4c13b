/*
 * Lists the user's activities page by page in a RecyclerView, with pull-to-refresh and load-more,
 * and opens SignUpOkActivity for a tapped entry. Every request goes through getAcitonList, which
 * sends the token, mobile, page size and mCurrentPage. Every response lands in the single listener
 * built by onBackNext. That listener uses swipeLayout.isRefreshing() and isBack to decide whether
 * to start the list over, then appends the rows and either advances the page or marks the end.
 * onResume and onRefresh reset mCurrentPage to 1, and onLoadMoreRequested clears isBack, before
 * calling getAcitonList.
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

/**
 * 我的活动列表 ActionListActivity
 */
public class ActionListActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener, SuperSwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page number for the next request, starting at 1; it is reset to 1 on resume and refresh and
     * advanced only after a full page arrives.
     */
    private int mCurrentPage = 1;

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.rv_user_action)
    RecyclerView rvUserAction;

    private List<ActionListBean> actionList = new ArrayList<>();
    private UserActionAdapter userActionAdapter;
    private View emptyView; // 无数据视图
    private View notLoadingView;
    private SubscriberOnNextListener getActionListOnNext;
    /**
     * Set true by onResume so the next response replaces the list; load-more sets it false so
     * later pages append.
     */
    private boolean isBack;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_action;
    }

    @Override
    public void initView() {
        // The response listener is built first because every request, including the one from
        // onResume, passes it to ProgressSubscriber.
        onBackNext();

        title.setTitle("我的活动");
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
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                // The activity id is passed to the next screen as a string under "actionId".
                intentParam.putExtra("actionId", "" + userActionAdapter.getItem(i).getActivityId());
                IntentUtil.launch(ActionListActivity.this, intentParam, SignUpOkActivity.class);
            }
        });


        userActionAdapter.setOnLoadMoreListener(this);

        // Load-more is enabled with the page size here, and onNext enables it again after each
        // reset.
        userActionAdapter.openLoadMore(Constants.PAGE_SIZE);

    }

    private void getAcitonList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("rows", "" + Constants.PAGE_SIZE);
        map.put("page", "" + mCurrentPage);

        HttpMethods.getInstance().actionList(new ProgressSubscriber<>(getActionListOnNext, this), map);
    }

    @Override
    public void initData() {
    }

    private void onBackNext() {
        getActionListOnNext = new SubscriberOnNextListener<List<ActionListBean>>() {

            @Override
            public void onNext(List<ActionListBean> actionBeanList) {
                // On a refresh, or on the first response after resume, the adapter gets an empty
                // list, loses the end footer, has load-more reopened, and the spinner stops.
                if (swipeLayout.isRefreshing() || isBack) {
                    userActionAdapter.setNewData(new ArrayList<ActionListBean>());
                    userActionAdapter.removeAllFooterView();  //清除底部加载完毕布局
                    userActionAdapter.openLoadMore(Constants.PAGE_SIZE);
                    swipeLayout.setRefreshing(false);
                }

                //集合的大小小于每页条数，即说明数据全加载完了
                if (actionBeanList.size() < Constants.PAGE_SIZE) {
                    userActionAdapter.addData(actionBeanList);
                    userActionAdapter.loadComplete();
                    //设置没有更多数据文字提示
                    if (notLoadingView == null) {
                        // The end-of-list footer is inflated once and reused for every short page.
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) swipeLayout.getParent(), false);
                    }
                    userActionAdapter.addFooterView(notLoadingView);
                } else {
                    userActionAdapter.addData(actionBeanList);
                    // With a page size of 10, a response of 10 rows moves mCurrentPage from 1 to
                    // 2, while 7 rows end paging and leave it at 1.
                    mCurrentPage++;
                }

                //设置无数据时的空视图
                if (emptyView == null) {
                    // The empty view is created and attached only on the first response, and the
                    // adapter shows it when it has no rows.
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_action, (ViewGroup) rvUserAction.getParent(), false);
                    userActionAdapter.setEmptyView(emptyView);
                }
            }
        };


    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull and empties the adapter first; the spinner is
        // still on, so onNext treats the response as a reset.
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
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onLoadMoreRequested() {
        isBack = false;
        getAcitonList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBack = true;
        mCurrentPage = 1;
        // Coming back to this screen reloads from page 1 and replaces whatever was shown.
        getAcitonList();

    }


}
