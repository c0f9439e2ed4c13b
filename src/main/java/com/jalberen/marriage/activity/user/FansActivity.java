/*
 * Lists the current user's fans page by page and lets each row be followed or unfollowed.
 * onBackNext builds the shared page callback before anything requests data. getFansList sends the
 * token, mobile, page size and mCurrentPage, and the callback either replaces or extends the
 * adapter's rows and moves mCurrentPage forward. Resume and pull-to-refresh restart from page 1
 * and replace the list, while the adapter's load-more hook appends the next page. Follow and
 * unfollow requests flip the tapped button's selected state, which decides which of the two the
 * next tap sends.
 */
package com.jalberen.marriage.activity.user;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.UserNewerSayActivity;
import com.jalberen.marriage.adapter.user.UserFansAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.FansBean;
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
 * @Description : 我的粉丝
 */
public class FansActivity extends BaseActivity implements MineActionTopBar
        .OnTopbarActionClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_user_attention)
    RecyclerView rvUserAttention;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    private ImageView pbView;
    private UserFansAdapter userFansAdatper;
    private CustomDialog customDialog = new CustomDialog(this);
    private SubscriberOnNextListener getFansOnNext, followOnNext, unFollowOnNext;
    /**
     * Next page to request, counting from 1. It is reset to 1 on resume and refresh and only goes
     * up after a full page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * True when the next page response should replace the list rather than extend it. Resume sets
     * it and a load-more request clears it.
     */
    private boolean isBack;
    private View emptyView;
    private View notLoadingView;
    private List<FansBean> fansList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_attention;
    }

    @Override
    public void initView() {
        // Must come before any fetch: getFansList wraps getFansOnNext in its subscriber, and that
        // field stays null until this runs.
        onBackNext();
        title.setTitle("我的粉丝");
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        userFansAdatper = new UserFansAdapter(fansList);
        userFansAdatper.openLoadAnimation();
        rvUserAttention.setLayoutManager(new LinearLayoutManager(this));
        rvUserAttention.setAdapter(userFansAdatper);
        rvUserAttention.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int
                    position) {
                IntentParam intentParam = new IntentParam();
                // Passes the tapped fan's user id to the next screen as a string extra.
                intentParam.putExtra("memberId", "" + userFansAdatper.getItem(position).getUserId
                        ());
                IntentUtil.launch(FansActivity.this, intentParam, UserNewerSayActivity.class);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.cb_user_attention:    // 关注
                        // The button's selected state records whether the fan is already followed.
                        // Selected asks for confirmation before unfollowing; unselected follows at
                        // once.
                        if (view.isSelected()) {
                            customDialog.baseDialogForIOS(mActivity, "是否取消关注", null, "取消",
                                    "确定", new CustomDialog.NegativeOnClick() {
                                        @Override
                                        public void onNegativeClick() {
                                            customDialog.closeDialog();
                                        }
                                    }, new CustomDialog.PositiveOnClick() {
                                        @Override
                                        public void onPositiveClick() {
                                            // The confirm path only sends the request; the button
                                            // changes later, in the unfollow callback.
                                            unFollow(userFansAdatper.getItem(position).getUserId
                                                    (), view);
                                        }
                                    });
                        } else {
                            follow(userFansAdatper.getItem(position).getUserId(), view);
                        }
                        break;
                }
            }
        });

        swipeLayout.setHeaderViewBackgroundColor(0xffffffff);
        swipeLayout.setTargetScrollWithLayout(true);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After a 1.5 s delay the list is emptied and page 1 is requested. The spinner
                // keeps running until the response arrives, whose callback sees isRefreshing and
                // stops it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userFansAdatper.getData().clear();
                        userFansAdatper.notifyDataSetChanged();
                        mCurrentPage = 1;
                        getFansList();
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
        userFansAdatper.setOnLoadMoreListener(this);
        // Load more is switched on with the same page size that the requests use.
        userFansAdatper.openLoadMore(Constants.PAGE_SIZE);
    }

    private void getFansList() {
        // Every value goes in as a string; rows and page take the page size and mCurrentPage as
        // they are at call time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("rows", Constants.PAGE_SIZE + "");
        map.put("page", mCurrentPage + "");
        HttpMethods.getInstance().fansList(new ProgressSubscriber(getFansOnNext, this), map);
    }

    private void onBackNext() {
        getFansOnNext = new SubscriberOnNextListener<List<FansBean>>() {
            @Override
            public void onNext(List<FansBean> fansBeans) {
                // A refresh or a resume means this response is page 1 again. Old rows and any
                // end-of-list footer are dropped first and the spinner is stopped.
                if (swipeLayout.isRefreshing() || isBack) {
                    userFansAdatper.setNewData(new ArrayList<FansBean>());
                    userFansAdatper.removeAllFooterView();
                    swipeLayout.setRefreshing(false);
                }
                // A short page means the end was reached: its rows are appended, the end footer is
                // shown and mCurrentPage stays put. For example, with a page size of 10, a full
                // page of 10 at page 1 moves on to page 2. A reply of 4 rows keeps page 1 and
                // shows the footer, and an empty reply adds only the footer.
                if (fansBeans.size() < Constants.PAGE_SIZE) {
                    userFansAdatper.addData(fansBeans);
                    // The end footer is inflated once and reused on later short pages.
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) swipeLayout
                                .getParent(), false);
                    }
                    userFansAdatper.addFooterView(notLoadingView);
                } else {
                    userFansAdatper.addData(fansBeans);
                    mCurrentPage++;
                }
                // The empty view is created and handed to the adapter on the first response only;
                // later responses reuse it.
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout
                                    .layout_empty_for_fans,
                            (ViewGroup) rvUserAttention.getParent(), false);
                    userFansAdatper.setEmptyView(emptyView);
                }
            }
        };
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing isBack makes the response extend the list instead of replacing it.
        isBack = false;
        getFansList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, including when it is first shown, page 1 is loaded again
        // and replaces the list.
        isBack = true;
        mCurrentPage = 1;
        getFansList();
    }

    private void follow(int memberId, final View ivGuanzhu) {
        // A new callback is built on each call and handed to this request's subscriber, so
        // overwriting the field leaves a request already in flight untouched. On success it marks
        // the button selected and swaps its background.
        followOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                ivGuanzhu.setSelected(true);
                ivGuanzhu.setBackgroundResource(R.drawable.button_user_huxiangguanzhu);
            }
        };
        // Without a connection nothing is sent, and the button keeps its current state.
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", "" + memberId);
            map.put("type", "0");
            HttpMethods.getInstance().follow(new ProgressSubscriber(followOnNext, this), map);
        }
    }

    private void unFollow(int memberId, final View ivGuanzhu) {
        // Mirrors follow: on success the selected state is cleared, so the next tap follows again.
        // Both requests send type "0".
        unFollowOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                ivGuanzhu.setSelected(false);
                ivGuanzhu.setBackgroundResource(R.drawable.button_user_guanzhu);
            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", "" + memberId);
            map.put("type", "0");
            HttpMethods.getInstance().unFollow(new ProgressSubscriber(unFollowOnNext, this), map);
        }
    }
}
