/*
 * Shows the user's schedule items grouped by year, with a header row before each year's items.
 * Each time the screen resumes it reloads the items over the network. Tapping an overdue item
 * opens a dialog that either leads to editing the schedule or marks it finished. Tapping any other
 * item opens CalendarActivity on that item's date. detailBeens is the one list shared with the
 * adapter: getListByYear empties and refills it, then notifies the adapter. Marking an item
 * finished calls updateScheduleState, which reloads the list when the server call succeeds.
 */
package com.jalberen.marriage.calendar;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.adapter.MainDetailAdapter;
import com.jalberen.marriage.calendar.bean.MainDetailBean;
import com.jalberen.marriage.calendar.bean.MainTop;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.ListByYearBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 重要日期
 */

public class CalendarMainDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    RelativeLayout title;
    /**
     * Both views are inflated in initView and handed to the adapter: emptyView is shown while the
     * list is empty, and footView is added after the last row.
     */
    private View emptyView, footView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same instance, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<MainDetailBean> detailBeens = new ArrayList<>();
    private MainDetailAdapter mainDetailAdapter;
    /**
     * Both listeners are created again on every request, so each field holds only the latest
     * callback.
     */
    private SubscriberOnNextListener getListByYearOnNext;
    private SubscriberOnNextListener updateScheduleStateOnNext;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_main_detail;
    }

    @Override
    public void initView() {
        // The RecyclerView's parent is passed only so the layout params resolve; attachToRoot is
        // false because the adapter attaches these views itself.
        footView = getLayoutInflater().inflate(R.layout.layout_foot_for_date, (ViewGroup) recyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_date, (ViewGroup) recyclerView.getParent(), false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mainDetailAdapter = new MainDetailAdapter(R.layout.item_main_detail, R.layout.item_main_detail_header, detailBeens, this);
        recyclerView.setAdapter(mainDetailAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Header rows carry only a year label and no item, so taps on them are ignored.
                if (!mainDetailAdapter.getData().get(i).isHeader) {
                    MainTop mainTop = new MainTop();
                    // The tapped item's fields are copied into a MainTop so the dialog and the
                    // edit screen can get the whole item from one object.
                    int overTime = mainDetailAdapter.getData().get(i).t.getOverTime();
                    mainTop.setmYear(mainDetailAdapter.getData().get(i).t.getMatterYear());
                    mainTop.setmMonth(mainDetailAdapter.getData().get(i).t.getMatterMonth());
                    mainTop.setmDay(mainDetailAdapter.getData().get(i).t.getMatterDay());
                    mainTop.setAddress(mainDetailAdapter.getData().get(i).t.getAddress());
                    mainTop.setCallName(mainDetailAdapter.getData().get(i).t.getCallName());
                    mainTop.setMark(mainDetailAdapter.getData().get(i).t.getMark());
                    mainTop.setMatterContent(mainDetailAdapter.getData().get(i).t.getMatterContent());
                    mainTop.setMatterTime(mainDetailAdapter.getData().get(i).t.getMatterTime());
                    mainTop.setTelephone(mainDetailAdapter.getData().get(i).t.getTelephone());
                    mainTop.setMatterID(mainDetailAdapter.getData().get(i).t.getMatterId());
                    mainTop.setTaskType(mainDetailAdapter.getData().get(i).t.getTaskType());
                    mainTop.setOverTime(overTime);
                    // Only overTime == 1 takes the overdue path; any other value opens the
                    // calendar.
                    if (overTime == 1) {//已经逾期，弹窗：调整日期或点击完成修改日程状态
                        // The dialog title is the year, month and day, each followed by its unit
                        // character, with no zero padding.
                        showYuQiDialog(mainTop.getmYear()+"年"+mainTop.getmMonth()+"月"+mainTop.getmDay()+"日",
                                "\"" + mainDetailAdapter.getData().get(i).t.getMatterTitle() + "\"" + "已经逾期",mainTop);
                    } else {//没有逾期，跳转日历界面
                        IntentParam intentParam = new IntentParam();
                        // CalendarActivity receives only the date, as three separate extras.
                        intentParam.putExtra("mYear", mainTop.getmYear());
                        intentParam.putExtra("mMonth", mainTop.getmMonth());
                        intentParam.putExtra("mDay", mainTop.getmDay());
                        IntentUtil.launch(CalendarMainDetailActivity.this, intentParam, CalendarActivity.class);
                    }


                }
            }
        });
        mainDetailAdapter.setEmptyView(emptyView);
        mainDetailAdapter.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer opens the schedule screen with no extras, unlike the dialog's
                // adjust-date path, which passes mainTop.
                IntentParam intentRecordParam = new IntentParam();
                IntentUtil.launch(CalendarMainDetailActivity.this, intentRecordParam, SucheduleDetailActivity.class);
                // Called right after the launch so the new screen uses these animations instead of
                // the default ones.
                overridePendingTransition(R.anim.activity_open, R.anim.fade_1_to_0);
            }
        });
    }

    /**
     * The negative button (adjust date) opens the edit screen with mainTop. The positive button
     * (finish) sends a state update, and the list refreshes once that update succeeds.
     */
    private void showYuQiDialog(String title, String content, final MainTop mainTop) {
        CustomDialog yuQiDialog = new CustomDialog(CalendarMainDetailActivity.this);
        yuQiDialog.baseDialogForIOS(CalendarMainDetailActivity.this, title, content, "调整日期", "点击完成",
                new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        //跳转修改日程界面
                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra("mainTop", mainTop);
                        IntentUtil.launch(CalendarMainDetailActivity.this, intentParam, SucheduleDetailActivity.class);
                    }
                }, new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                        //标记为完成，成功后刷新列表
                        updateScheduleState(mainTop.getMatterID());
                    }
                });
    }

    @Override
    public void initData() {

    }

    /**
     * Reloading on every resume makes sure edits made on the screens opened from here show up when
     * the user comes back.
     */
    @Override
    protected void onResume() {
        getListByYear();

        super.onResume();
    }

    /**
     * With no network, nothing is sent and the list keeps whatever it last showed.
     */
    private void getListByYear() {
        //【年查询全部】
        getListByYearOnNext = new SubscriberOnNextListener<List<ListByYearBean>>() {
            @Override
            public void onNext(List<ListByYearBean> result) {
                // The list is emptied before it is refilled, so repeated loads do not duplicate
                // rows.
                if (detailBeens.size() != 0) {
                    detailBeens.clear();
                }
                // Only the first element of the result is read. Each year group adds a header
                // labelled with the year plus its unit character, followed by one row per item.
                // Two groups with 3 and 1 items give 2 + 4 = 6 rows.
                for (int i = 0; i < result.get(0).getYearListMap().size(); i++) {
                    detailBeens.add(new MainDetailBean(true, result.get(0).getYearListMap().get(i).getYears() + "年"));
                    for (int j = 0; j < result.get(0).getYearListMap().get(i).getYearList().size(); j++) {
                        detailBeens.add(new MainDetailBean(result.get(0).getYearListMap().get(i).getYearList().get(j)));
                    }
                }
                mainDetailAdapter.notifyDataSetChanged();
            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            // 年查询全部
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            // Only page 1 with rows set to 30 is requested, and no later page is ever fetched
            // here.
            map.put("page", 1);
            map.put("rows", 30);
            // ProgressSubscriber is given the activity as its context and calls
            // getListByYearOnNext.onNext with the parsed list.
            HttpMethods.getInstance().getListByYear(new ProgressSubscriber<>(getListByYearOnNext,
                    CalendarMainDetailActivity.this), map);
        }

    }

    /**
     * Both tv_simple_type and ic_back close the screen, and iv_more opens the full schedule record
     * list.
     */
    @OnClick({R.id.tv_simple_type, R.id.ic_back, R.id.iv_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                //全部日程
                IntentParam intentRecordParam = new IntentParam();
                IntentUtil.launch(CalendarMainDetailActivity.this, intentRecordParam, SucheduleRecordActivity.class);
                break;
            case R.id.tv_simple_type:
                finish();
                break;
            case R.id.ic_back:
                finish();
                break;
            default:
        }
    }


    // 修改日程状态
    public void updateScheduleState(int mattterId) {
        // state 1 is sent for the given matterId. On success the whole list is fetched again
        // rather than updating the one row locally, so the overdue item moves or disappears
        // according to the server's data.
        updateScheduleStateOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                getListByYear();
            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("matterId", mattterId);
            map.put("mobile", GlobalVar.getMoblie());
            map.put("state", 1);
            HttpMethods.getInstance().updateScheduleState
                    (new ProgressSubscriber<>(updateScheduleStateOnNext, CalendarMainDetailActivity.this), map);
        }
    }
}
