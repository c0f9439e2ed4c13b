/*
 * Shows a paged list of schedules requested with matterState 2, with pull-to-refresh, load-more,
 * tab filtering and marking a schedule done. setupViews builds the response listener in onNetBack
 * before wiring the views in initView. Every reload path (a ClickTypeEvent on RxBus, a pull
 * refresh, onResume and refresh()) resets mCurrentPage to 1 and calls getScheduleList. Its reply
 * reaches getScheduleListOnNext, which appends the page and then either advances the page or adds
 * an end footer. The fields clickType and rule carry the current filter from one request to the
 * next.
 */
package com.jalberen.marriage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.ScheduleNormalAdapter;
import com.jalberen.marriage.calendar.SucheduleDetailActivity;
import com.jalberen.marriage.calendar.bean.ClickTypeEvent;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 说明：待开始的日程列表
 */
public class ScheduleListStartFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private ScheduleNormalAdapter scheduleNormalAdapter;
    /**
     * Built once in onNetBack and wrapped into a new ProgressSubscriber on each getScheduleList
     * call, so it must exist before the first request.
     */
    private SubscriberOnNextListener getScheduleListOnNext;
    //分页
    private int mCurrentPage = 1;
    /**
     * Initial backing list given to the adapter at construction. The onNext parameter of the same
     * name shadows it, so replies never write into this field.
     */
    private List<Schedule> scheduleList = new ArrayList<>();
    //点击的日程类型
    private int clickType = -1;
    //是否隐藏已完成
    private int rule = 1;
    //点击类型事件订阅
    private Subscription rxSubscriptionClickTypeEvent;
    //更新日程状态
    private SubscriberOnNextListener updateScheduleStateOnNext;
    /**
     * End-of-list footer, inflated on the first short page and reused afterwards rather than
     * inflated again.
     */
    private View notLoadingView;
    private View emptyView;

    /**
     * These fields are package-visible rather than private because the view binder in this package
     * assigns them directly.
     */
    @Bind(R.id.rv_schedule)
    RecyclerView rvSchedule;

    @Bind(R.id.srl_schedule)
    SuperSwipeRefreshLayout srlSchedule;

    @Bind(R.id.ll_no_result)
    LinearLayout llNoResult;

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_schedule;
    }

    @Override
    public void setupViews(View view) {
        // onNetBack must come first, because requests started from initView's listeners pass
        // getScheduleListOnNext into their subscriber.
        onNetBack();
        initView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches whatever page mCurrentPage holds; onNext already advanced it after the last full
        // page, so no increment happens here.
        getScheduleList();
    }

    private void initView() {
        // The subscription is kept in a field so onDestroy can end it. Each event clears the
        // adapter, updates one filter and reloads from page 1.
        rxSubscriptionClickTypeEvent = RxBus.getDefault().toObservable(ClickTypeEvent.class).subscribe(new Action1<ClickTypeEvent>() {
            @Override
            public void call(ClickTypeEvent type) {
                //tab点击后的事件
                scheduleNormalAdapter.setNewData(new ArrayList<Schedule>());
                //-2：rule=1（隐藏已完成），-3：rule=2（显示所有），其余值为日程类型
                if (type.getType() == -2 || type.getType() == -3) {
                    // The values -2 and -3 only switch rule and leave clickType unchanged. For
                    // example, choosing type 5 and then -3 requests taskType 5 with rule 2.
                    if (type.getType() == -2)
                        rule = 1;
                    else if (type.getType() == -3)
                        rule = 2;
                } else {
                    // Any other value becomes the taskType, and rule keeps its previous value.
                    clickType = type.getType();
                }
                mCurrentPage = 1;
                getScheduleList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        srlSchedule.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新日程数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs 1500 ms after the pull. The layout is still refreshing at that
                        // point, which is what makes onNext clear the old rows before adding page
                        // 1.
                        mCurrentPage = 1;
                        getScheduleList();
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
        scheduleNormalAdapter = new ScheduleNormalAdapter(scheduleList);
        scheduleNormalAdapter.openLoadAnimation();
        rvSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSchedule.setAdapter(scheduleNormalAdapter);
        // Child clicks are dispatched by view id; plain item clicks do nothing.
        rvSchedule.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // The icon is marked selected at once and reverted below when there is no
                    // connection.
                    case R.id.iv_schedule_status:
                        //完成日程
                        if (!view.isSelected()) {
                            view.setSelected(true);
                        }
                        //调用更新状态接口并移除该item
                        if (AppUtil.isConnNet()) {
                            // The item is read before remove, because removal shifts later
                            // positions. The row disappears locally without waiting for the
                            // server's reply.
                            updateScheduleState((Schedule) scheduleNormalAdapter.getItem(position));
                            scheduleNormalAdapter.remove(position);
                        } else {
                            view.setSelected(false);
                            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ll_item_root:
                        IntentParam intentParam = new IntentParam();
                        Schedule schedule = (Schedule) scheduleNormalAdapter.getItem(position);
                        Bundle mBundle = new Bundle();
                        // The whole Schedule travels as a Serializable extra under SCHEDULE_OBJ
                        // for the detail screen.
                        mBundle.putSerializable(SucheduleDetailActivity.SCHEDULE_OBJ, schedule);
                        intentParam.putExtras(mBundle);
                        IntentUtil.launch(getActivity(), intentParam, SucheduleDetailActivity.class);
                        getActivity().overridePendingTransition(R.anim.activity_open, R.anim.fade_1_to_0);
                        break;
                }
            }
        });
        scheduleNormalAdapter.setOnLoadMoreListener(this);
        // Enabling load-more with Constants.PAGE_SIZE matches onNext's rule that a page shorter
        // than PAGE_SIZE is the last one.
        scheduleNormalAdapter.openLoadMore(Constants.PAGE_SIZE);
    }

    //更新日程状态
    public void updateScheduleState(Schedule scheduleTemp) {
        // Sends state 1 for the schedule's matterId. The reply string is ignored, and nothing is
        // sent without a connection.
        updateScheduleStateOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String msg) {
            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("matterId", scheduleTemp.getMatterId());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("state", 1);
            HttpMethods.getInstance().updateScheduleState(
                    new ProgressSubscriber<String>(updateScheduleStateOnNext, getActivity()), map);
        }
    }

    /**
     * Requests one page of Constants.PAGE_SIZE rows at mCurrentPage, filtered by clickType as
     * taskType and by rule. clickType stays -1 until a tab event supplies a type.
     */
    public void getScheduleList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("memberId", GlobalVar.getUserId() + "");
        map.put("mobile", GlobalVar.getMoblie());
        map.put("matterState", 2);
        map.put("rows", Constants.PAGE_SIZE);
        map.put("page", mCurrentPage);
        map.put("taskType", clickType);
        map.put("rule", rule);//显示已完成或未完成
        HttpMethods.getInstance().getScheduleByTypeList(
                new ProgressSubscriber<List<Schedule>>(getScheduleListOnNext, getActivity()), map);
    }

    private void onNetBack() {
        getScheduleListOnNext = new SubscriberOnNextListener<List<Schedule>>() {
            @Override
            public void onNext(List<Schedule> scheduleList) {
                //数据为空时显示no_result
                if (mCurrentPage == 1 && scheduleList.size() == 0) {
                    llNoResult.setVisibility(View.VISIBLE);
                } else {
                    llNoResult.setVisibility(View.GONE);
                }
                // During a pull refresh the list is cleared here, just before the new page 1 is
                // added, so old rows stay visible until data arrives.
                if (srlSchedule.isRefreshing()) {
                    scheduleNormalAdapter.setNewData(new ArrayList());
                    scheduleNormalAdapter.removeAllFooterView();
                    srlSchedule.setRefreshing(false);
                }
                // Any earlier end footer is dropped first, so at most one footer is present after
                // each reply.
                scheduleNormalAdapter.removeAllFooterView();
                // A page shorter than PAGE_SIZE is treated as the last: it is appended and the
                // footer is shown, with no page advance. If PAGE_SIZE were 10, a reply of 10 rows
                // would move page 1 to 2, while a reply of 7 rows would leave it at 1.
                if (scheduleList.size() < Constants.PAGE_SIZE) {
                    scheduleNormalAdapter.addData(scheduleList);
                    if (notLoadingView == null) {
                        // The parent is passed only for layout parameters; attachToRoot is false
                        // because the adapter adds the footer itself.
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSchedule.getParent(), false);
                    }
                    scheduleNormalAdapter.addFooterView(notLoadingView);
                } else {
                    scheduleNormalAdapter.addData(scheduleList);
                    mCurrentPage++;
                }
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so returning from the detail screen
        // shows a fresh first page.
        scheduleNormalAdapter.setNewData(new ArrayList());
        mCurrentPage = 1;
        getScheduleList();
    }

    //供外界调用的刷新操作
    public void refresh() {
        // Performs the same reset and reload as onResume, for callers outside the fragment.
        scheduleNormalAdapter.setNewData(new ArrayList());
        mCurrentPage = 1;
        getScheduleList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this fragment once it is destroyed.
        if (rxSubscriptionClickTypeEvent != null && !rxSubscriptionClickTypeEvent.isUnsubscribed())
            rxSubscriptionClickTypeEvent.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }
}
