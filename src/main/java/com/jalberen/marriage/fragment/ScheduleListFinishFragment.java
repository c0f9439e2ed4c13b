/*
 * Shows a paged list of schedules fetched with matterState 1, filtered by task type and ordered by
 * a rule, both chosen through ClickTypeEvent messages on RxBus. Every load goes through
 * getScheduleList, which sends mCurrentPage, clickType and rule to HttpMethods. The reply lands in
 * getScheduleListOnNext, which appends rows and either advances the page or marks the end with a
 * footer. Pull-to-refresh, resume, external refresh calls and bus events all reset the page to 1
 * before loading. Row buttons delete a schedule or change its state, and drop the row from the
 * list at once.
 */
package com.jalberen.marriage.fragment;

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
import com.jalberen.marriage.calendar.bean.ClickTypeEvent;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.dialog.ConfirmDialog;
import com.jalberen.marriage.commonlib.base.BaseFragment;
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
 * Implements RequestLoadMoreListener so the adapter can ask for the next page when the user
 * scrolls to the end.
 */
public class ScheduleListFinishFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv_schedule)
    RecyclerView rvSchedule;
    @Bind(R.id.srl_schedule)
    SuperSwipeRefreshLayout srlSchedule;
    @Bind(R.id.ll_no_result)
    LinearLayout llNoResult;

    private ScheduleNormalAdapter scheduleNormalAdapter;

    /**
     * One-based page number sent as "page". It is reset to 1 before every fresh load and advanced
     * only when a reply fills a whole page.
     */
    private int mCurrentPage = 1;
    private List<Schedule> scheduleList = new ArrayList<>();
    /**
     * Sent as "taskType". It stays -1 until a ClickTypeEvent arrives whose type is neither -2 nor
     * -3.
     */
    private int clickType = -1;

    /**
     * Sent as "rule". An event of type -2 sets it to 1 and type -3 sets it to 2.
     */
    private int rule = 1;

    private SubscriberOnNextListener getScheduleListOnNext;
    private Subscription rxSubscriptionClickTypeEvent;

    private SubscriberOnNextListener deleteScheduleOnNext, updateScheduleStateOnNext;

    private View emptyView;
    private View notLoadingView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_schedule;
    }

    @Override
    public void setupViews(View view) {
        // onNetBack runs first so the response listener exists before initView wires up anything
        // that can start a request.
        onNetBack();
        initView();
    }

    @Override
    public void onLoadMoreRequested() {
        getScheduleList();
    }

    private void initView() {
        // The subscription is kept so onDestroy can cancel it. The empty error action swallows bus
        // errors.
        rxSubscriptionClickTypeEvent = RxBus.getDefault().toObservable(ClickTypeEvent.class).subscribe(new Action1<ClickTypeEvent>() {
            @Override
            public void call(ClickTypeEvent clickTypeEvent) {
                scheduleNormalAdapter.setNewData(new ArrayList<Schedule>());
                // Types -2 and -3 pick the ordering rule and leave the task filter unchanged; any
                // other type replaces the task filter and keeps the rule. Either way the list is
                // cleared and reloaded from page 1.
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
                // The reload starts 1.5 s after the pull. The spinner stays on until the reply
                // arrives, which onNext uses to detect a refresh.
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
        scheduleNormalAdapter = new ScheduleNormalAdapter(scheduleList);
        scheduleNormalAdapter.openLoadAnimation();
        rvSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSchedule.setAdapter(scheduleNormalAdapter);
        rvSchedule.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                super.onItemChildClick(adapter, view, i);

                switch (view.getId()) {
                    case R.id.ll_item_root:
                        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.string.schedule_delete_this_schedule, new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                // The row is removed locally without waiting for the server reply.
                                // When offline, nothing is sent and the row stays.
                                if (AppUtil.isConnNet()) {
                                    deleteSchedule(scheduleNormalAdapter.getItem(i));
                                    scheduleNormalAdapter.remove(i);
                                } else {
                                    Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.iv_schedule_status:
                        // The status icon is deselected before the request. If there is no network
                        // it is reselected, so the icon only changes when the update is actually
                        // sent.
                        if (view.isSelected()) {
                            view.setSelected(false);
                        }
                        if (AppUtil.isConnNet()) {
                            updateScheduleState(scheduleNormalAdapter.getItem(i));
                            scheduleNormalAdapter.remove(i);
                        } else {
                            view.setSelected(true);
                            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }

        });
        scheduleNormalAdapter.setOnLoadMoreListener(this);
        // Load-more is armed with the page size, matching the "rows" value that getScheduleList
        // sends.
        scheduleNormalAdapter.openLoadMore(Constants.PAGE_SIZE);
    }

    // 修改日程状态
    public void updateScheduleState(Schedule schedule) {
        // The reply body is ignored; ProgressSubscriber only wraps the call.
        updateScheduleStateOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("token", GlobalVar.getToken());
            param.put("matterId", schedule.getMatterId());
            param.put("mobile", GlobalVar.getMoblie());
            // Sends state 2 for the given matterId. The row has already been removed from this
            // list by the caller.
            param.put("state", 2);
            HttpMethods.getInstance().updateScheduleState(new ProgressSubscriber<String>(updateScheduleStateOnNext, getActivity()), param);
        }
    }

    // 删除日程
    public void deleteSchedule(Schedule schedule) {
        deleteScheduleOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {

            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("token", GlobalVar.getToken());
            param.put("mattterId", schedule.getMatterId());
            param.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().deleteSchedule(new ProgressSubscriber<String>(deleteScheduleOnNext, getActivity()), param);
        }
    }

    /**
     * Reads the current filter state at call time. Callers must set mCurrentPage, clickType and
     * rule before calling.
     */
    public void getScheduleList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", GlobalVar.getToken());
        param.put("memberId", GlobalVar.getUserId() + "");
        param.put("mobile", GlobalVar.getMoblie());
        param.put("matterState", 1);
        param.put("rows", Constants.PAGE_SIZE);
        param.put("page", mCurrentPage);
        param.put("taskType", clickType);
        param.put("rule", rule);
        // The shared getScheduleListOnNext handles every reply, whether it comes from the first
        // page, a refresh or load-more.
        HttpMethods.getInstance().getScheduleByTypeList(new ProgressSubscriber<List<Schedule>>(getScheduleListOnNext, getActivity()), param);

    }

    private void onNetBack() {
        getScheduleListOnNext = new SubscriberOnNextListener<List<Schedule>>() {

            @Override
            public void onNext(List<Schedule> schedules) {
                // The empty panel appears only when the first page comes back empty. An empty
                // later page keeps the rows already shown.
                if (mCurrentPage == 1 && schedules.size() == 0) {
                    llNoResult.setVisibility(View.VISIBLE);
                } else {
                    llNoResult.setVisibility(View.GONE);
                }
                // On a pull-to-refresh the old rows are cleared here, after the reply arrives, so
                // the list is not blank while waiting.
                if (srlSchedule.isRefreshing()) {
                    scheduleNormalAdapter.setNewData(new ArrayList<Schedule>());
                    scheduleNormalAdapter.removeAllFooterView();
                    srlSchedule.setRefreshing(false);
                }
                //上拉加载
                scheduleNormalAdapter.removeAllFooterView();
                // A short page means there is no more data. If PAGE_SIZE were 10, a reply of 10
                // rows moves the page from 1 to 2, while a reply of 4 rows keeps the page and adds
                // the not_loading footer.
                if (schedules.size() < Constants.PAGE_SIZE) {
                    scheduleNormalAdapter.addData(schedules);
                    // The footer view is inflated once and reused, since it is removed and added
                    // again on each reply.
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSchedule.getParent(), false);
                    }
                    scheduleNormalAdapter.addFooterView(notLoadingView);
                } else {
                    scheduleNormalAdapter.addData(schedules);
                    mCurrentPage++;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the list and reloads page 1, so changes made on other screens show
        // up.
        scheduleNormalAdapter.setNewData(new ArrayList<Schedule>());
        mCurrentPage = 1;
        getScheduleList();
    }

    /**
     * For callers outside the fragment; it performs the same reset and reload as onResume.
     */
    public void refresh() {
        scheduleNormalAdapter.setNewData(new ArrayList<Schedule>());
        mCurrentPage = 1;
        getScheduleList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the bus subscription so events no longer touch this fragment's adapter after it
        // is destroyed.
        if (rxSubscriptionClickTypeEvent != null && !rxSubscriptionClickTypeEvent.isUnsubscribed()) {
            rxSubscriptionClickTypeEvent.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the binder once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
