/*
 * Shows an unpaged list of normal schedule records, filtered by the task type last received on
 * RxBus as a ClickTypeEvent. getScheduleList sends only token, mobile and taskType, and the reply
 * listener appends the whole result and closes the list with a not_loading footer. Resume,
 * external refresh calls, pull-to-refresh and bus events trigger reloads. Tapping a row opens the
 * schedule detail screen with that row's task fields.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.ScheduleRecordAdapter;
import com.jalberen.marriage.calendar.SucheduleDetailActivity;
import com.jalberen.marriage.calendar.bean.ClickTypeEvent;
import com.jalberen.marriage.calendar.bean.ScheduleNormalBean;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ScheduleListNormalFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv_schedule)
    RecyclerView rvSchedule;
    @Bind(R.id.srl_schedule)
    SuperSwipeRefreshLayout srlSchedule;
    @Bind(R.id.ll_no_result)
    LinearLayout llNoResult;

    private ScheduleRecordAdapter scheduleNormalAdapter;

    /**
     * Only ever reset to 1 here and never advanced. It is not sent with the request.
     */
    private int mCurrentPage = 1;
    private List<ScheduleNormalBean> scheduleList = new ArrayList<>();
    private int clickType = -1;

    private int rule = 1;

    private SubscriberOnNextListener getScheduleListOnNext;
    private Subscription rxSubscriptionClickTypeEvent;

    private View emptyView;
    private View notLoadingView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_schedule;
    }

    @Override
    public void setupViews(View view) {
        onNetBack();
        initView();
    }

    /**
     * Left empty: the whole list arrives in one reply, so there is never a further page to fetch.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    private void initView() {
        rxSubscriptionClickTypeEvent = RxBus.getDefault().toObservable(ClickTypeEvent.class).subscribe(new Action1<ClickTypeEvent>() {
            @Override
            public void call(ClickTypeEvent clickTypeEvent) {
                scheduleNormalAdapter.setNewData(new ArrayList<ScheduleNormalBean>());
                // Types -2 and -3 set rule; any other type replaces clickType. The list is then
                // cleared and reloaded.
                if (clickTypeEvent.getType() == -2 || clickTypeEvent.getType() == -3) {
                    if (clickTypeEvent.getType() == -2) {
                        rule = 1;
                    } else if (clickTypeEvent.getType() == -3) {
                        rule = 2;
                    }
                } else {
                    clickType = clickTypeEvent.getType();
                }
                mCurrentPage = 1;
                getScheduleList();
            }

        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        srlSchedule.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads 1.5 s after the pull. The refresh spinner stays on until onNext sees the
                // reply and clears the old rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
        scheduleNormalAdapter = new ScheduleRecordAdapter(scheduleList);
        scheduleNormalAdapter.openLoadAnimation();
        rvSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSchedule.setAdapter(scheduleNormalAdapter);
        rvSchedule.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Copies the tapped row's id, type, title and content into the intent so the
                // detail screen does not need to fetch them.
                IntentParam p = new IntentParam();
                p.putExtra("taskId",scheduleNormalAdapter.getItem(i).getTaskId());
                p.putExtra("taskType",scheduleNormalAdapter.getItem(i).getTaskType());
                p.putExtra("taskTitle",scheduleNormalAdapter.getItem(i).getTaskTitle());
                p.putExtra("taskContent",scheduleNormalAdapter.getItem(i).getTaskContent());
                IntentUtil.launch(getActivity(), p, SucheduleDetailActivity.class);
                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.fade_1_to_0);
            }
        });
        scheduleNormalAdapter.setOnLoadMoreListener(this);
        // Load-more is armed with the page size, but the empty onLoadMoreRequested above means it
        // never loads anything.
        scheduleNormalAdapter.openLoadMore(Constants.PAGE_SIZE);
    }

    public void getScheduleList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", GlobalVar.getToken());
        param.put("mobile", GlobalVar.getMoblie());
        param.put("taskType", clickType);
        // Every reply, whatever triggered it, goes to the shared getScheduleListOnNext.
        HttpMethods.getInstance().getNormalScheduleByTypeList(new ProgressSubscriber<List<ScheduleNormalBean>>(getScheduleListOnNext, getActivity()), param);

    }

    private void onNetBack() {
        getScheduleListOnNext = new SubscriberOnNextListener<List<ScheduleNormalBean>>() {

            @Override
            public void onNext(List<ScheduleNormalBean> scheduleNormalBeen) {
                // Because mCurrentPage stays 1, any empty reply shows the no-result panel.
                if (mCurrentPage == 1 && scheduleNormalBeen.size() == 0) {
                    llNoResult.setVisibility(View.VISIBLE);
                } else {
                    llNoResult.setVisibility(View.GONE);
                }
                // On a pull-to-refresh the old rows and footer are cleared only once new data has
                // arrived.
                if (srlSchedule.isRefreshing()) {
                    scheduleNormalAdapter.setNewData(new ArrayList<ScheduleNormalBean>());
                    scheduleNormalAdapter.removeAllFooterView();
                    srlSchedule.setRefreshing(false);
                }
                // Each reply is a full list, so it is appended and immediately followed by the
                // end-of-list footer. The footer view is inflated once and reused.
                scheduleNormalAdapter.addData(scheduleNormalBeen);
                if (notLoadingView == null) {
                    notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSchedule.getParent(), false);
                }
                scheduleNormalAdapter.addFooterView(notLoadingView);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the list and fetches it again.
        scheduleNormalAdapter.setNewData(new ArrayList<ScheduleNormalBean>());
        mCurrentPage = 1;
        getScheduleList();
    }

    public void refresh() {
        scheduleNormalAdapter.setNewData(new ArrayList<ScheduleNormalBean>());
        mCurrentPage = 1;
        getScheduleList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this fragment after it is destroyed.
        if (rxSubscriptionClickTypeEvent != null && !rxSubscriptionClickTypeEvent.isUnsubscribed()) {
            rxSubscriptionClickTypeEvent.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
