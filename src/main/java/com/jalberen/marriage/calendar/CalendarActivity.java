/*
 * Shows a month and week calendar with the schedule list, lunar date and weather for the selected
 * day. Date taps from the schedule layout arrive in onClickDate, which stores the selection and
 * sends requests for that day's schedules, the marked days of its month and the marked days of the
 * visible week. Replies come back through the listeners built in onNetBack, which fill the
 * adapter, set the calendar marks and add or remove the task hint on the selected day. Schedules
 * added on another screen arrive as an RxBus event and are inserted straight into the adapter. The
 * selected year, month (1-based) and day are shared by the requests, the title, the hint and the
 * add-schedule launch.
 */
package com.jalberen.marriage.calendar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.adapter.ScheduleAdapter;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.bean.ScheduleDate;
import com.jalberen.marriage.calendar.dialog.SelectDateDialog;
import com.jalberen.marriage.calendar.widget.calendar.OnCalendarClickListener;
import com.jalberen.marriage.calendar.widget.calendar.month.MonthCalendarView;
import com.jalberen.marriage.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jalberen.marriage.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jalberen.marriage.calendar.widget.calendar.week.WeekCalendarView;
import com.jalberen.marriage.calendar.widget.drag.OnDragFinishedListener;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.entity.WeatherBean;
import com.jalberen.marriage.event.AddScheduleEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the listener for calendar clicks, button clicks, the date dialog and drag events, so the
 * schedule layout, the adapter and the dialog all call back into this one activity.
 */
public class CalendarActivity extends BaseActivity implements OnCalendarClickListener, View.OnClickListener, SelectDateDialog.OnSelectDateListener, OnDragFinishedListener {

    @Bind(R.id.wcvCalendar)
    WeekCalendarView wcvCalendar;
    @Bind(R.id.tvTitleYear)
    TextView tvTitleYear;
    @Bind(R.id.tvTitleMonth)
    TextView tvTitleMonth;
    @Bind(R.id.llTitleDate)
    LinearLayout llTitleDate;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.rlMonthCalendar)
    RelativeLayout rlMonthCalendar;
    @Bind(R.id.slSchedule)
    ScheduleLayout slSchedule;
    @Bind(R.id.rvScheduleList)
    ScheduleRecyclerView rvScheduleList;
    @Bind(R.id.mcvCalendar)
    MonthCalendarView mcvCalendar;
    @Bind(R.id.rlScheduleList)
    RelativeLayout rlScheduleList;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    @Bind(R.id.tv_today)
    ImageView tvToday;
    @Bind(R.id.tv_cur_lunar_date)
    TextView tvCurLunarDate;
    @Bind(R.id.tv_cur_weather)
    TextView tvCurWeather;
    @Bind(R.id.rl_cur_date)
    RelativeLayout rlCurDate;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.view_fengge_weather)
    View viewFenggeWeather;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Month names from the calendar_month array, indexed by month minus one; it is filled in
     * initView and resetMainTitleDate reads it.
     */
    private String[] mMonthText;
    /**
     * Selected year, month and day; the month is kept 1-based (1 to 12), as the server requests
     * and the title expect.
     */
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    /**
     * Time handed in by onSelectDate and passed on when adding a schedule; it is reset to 0 after
     * an AddScheduleEvent.
     */
    private long mTime;
    /**
     * Kept so onDestroy can unsubscribe from the RxBus stream.
     */
    private Subscription rxSubscriptionAddSchedule;
    private ScheduleAdapter mScheduleAdapter;
    private DateTime mStartDate;
    private DateTime mEndDate;
    /**
     * Replaced by reference with each list returned from getMatterByDate, not copied into.
     */
    private List<Schedule> mScheduleList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_calendar;
    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();
        Intent cIntent = getIntent();
        if (cIntent != null) {
            // Each extra falls back to today's value, with Calendar.MONTH shifted by one to match
            // the 1-based convention; with no intent at all the fields stay 0.
            mCurrentSelectYear = cIntent.getIntExtra("mYear", calendar.get(Calendar.YEAR));
            mCurrentSelectMonth = cIntent.getIntExtra("mMonth", calendar.get(Calendar.MONTH) + 1);
            mCurrentSelectDay = cIntent.getIntExtra("mDay", calendar.get(Calendar.DAY_OF_MONTH));
        }
        setCurrentSelectDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);

        // Listens for schedules added elsewhere so the list updates without a new request; the
        // error action is empty, so failures are ignored.
        rxSubscriptionAddSchedule = RxBus.getDefault()
                .toObservable(AddScheduleEvent.class)
                .subscribe(new Action1<AddScheduleEvent>() {
                    @Override
                    public void call(AddScheduleEvent addScheduleEvent) {
                        Schedule data = addScheduleEvent.getSchedule();
                        if (data != null) {
                            // mScheduleAdapter is created in initScheduleList, which runs from
                            // initData, so an event that arrives before then would meet a null
                            // adapter.
                            mScheduleAdapter.insertItem(data);
                            mTime = 0;
                            rlNoTask.setVisibility(View.GONE);
                            // Passes the adapter's item count minus two; a result of exactly 0
                            // removes the hint on the selected day and any other value adds it.
                            updateTaskHintUi(mScheduleAdapter.getItemCount() - 2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        //设置当前日期的农历
        tvCurLunarDate.setText(getCurrentLunarDay());
        //设置状态栏
        StatusBarUtil.setColor(this, Color.parseColor("#bb000000"));

        mMonthText = getResources().getStringArray(R.array.calendar_month);
        // Routes date taps from the schedule layout to onClickDate.
        slSchedule.setOnCalendarClickListener(this);
    }

    @Override
    public void initData() {
        // Builds the reply listeners first; each request below hands one of these fields to its
        // ProgressSubscriber, so calling a request before this would pass null.
        onNetBack();
        //获取日历上面有标记的日期
        getMatterDayByMonth(mCurrentSelectYear, mCurrentSelectMonth);
        // The week view may not exist yet, in which case no week request is sent.
        if(wcvCalendar.getCurrentWeekView() != null){
            mStartDate = wcvCalendar.getCurrentWeekView().getmStartDate();
            // The end is seven days after the week's first day, and both ends are sent to the
            // server as separate year, month and day values.
            mEndDate = mStartDate.plusDays(7);
            //获取周视图日历上面有标记的
            getMatterDayByWeek(mStartDate.getYear(),mStartDate.getMonthOfYear(), mStartDate.getDayOfMonth(),mEndDate.getYear(),mEndDate.getMonthOfYear(),mEndDate.getDayOfMonth());
        }
        resetMainTitleDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);

        // Builds "year-month-day" with no zero padding, so month 3 and day 5 give "Y-3-5".
        String startStr = mCurrentSelectYear+"-"+mCurrentSelectMonth+"-"+mCurrentSelectDay;
        //设置日历
        mStartDate = new DateTime(startStr);
        // Joda numbers Monday 1 through Sunday 7, so this steps back to Sunday: a Wednesday (3)
        // moves back 3 days, and a Sunday gives -7 % 7 = 0 and stays put.
        mStartDate = mStartDate.plusDays(-mStartDate.getDayOfWeek() % 7);
        int beginDay = mStartDate.getDayOfMonth();
        // Sunday plus seven days is the following Sunday.
        DateTime thisWeekEnd = mStartDate.plusDays(7);
        //添加日程列表
        initScheduleList();
        //请求当前日期的天气情况
        getWeatherDate();
    }

    /**
     * 请求天气的接口
     */
    private void getWeatherDate() {
        // Without a connection only a toast is shown and the request is not sent; the same check
        // guards every request method here.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // The city is fixed, so the weather never follows the selected date or location.
            map.put("cityName", "北京");
            HttpMethods.getInstance().getWeatherDate(new ProgressSubscriber<WeatherBean>(getWeatherOnNext, this), map);
        }
    }

    /**
     * 初始化该日的日程列表
     */
    private void initScheduleList() {
        // Replaces the bound list view with the one the schedule layout owns, so the adapter goes
        // on the list the layout actually shows.
        rvScheduleList = slSchedule.getSchedulerRecyclerView();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheduleList.setLayoutManager(manager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are off, so a row updated in place is redrawn without the cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        rvScheduleList.setItemAnimator(itemAnimator);

        // The activity is passed twice; the second argument matches the OnDragFinishedListener
        // this class implements.
        mScheduleAdapter = new ScheduleAdapter(this, this);

        rvScheduleList.setAdapter(mScheduleAdapter);

    }


    /**
     * 刷新标题栏的日期显示
     *
     * @param year
     * @param month
     * @param day
     */
    public void resetMainTitleDate(int year, int month, int day) {
        // Shows the year and month title and hides the plain title text.
        llTitleDate.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();

        // Only today shows the weather line and its divider and hides the today button; the other
        // two branches do the same as each other.
        if (year == calendar.get(Calendar.YEAR) && month == (calendar.get(Calendar.MONTH) + 1) && day == calendar.get(Calendar.DAY_OF_MONTH)) {
            tvTitleYear.setText(String.format(String.format(getString(R.string.calendar_year), year)));
            // Month must be 1 to 12 here, or the array index falls outside the 12 names.
            tvTitleMonth.setText(mMonthText[(month - 1)]);
            tvToday.setVisibility(View.GONE);
            //当前日期的天气和风格显示
            tvCurWeather.setVisibility(View.VISIBLE);
            viewFenggeWeather.setVisibility(View.VISIBLE);
        } else if (year == calendar.get(Calendar.YEAR)) {
            tvTitleYear.setText(String.format(String.format(getString(R.string.calendar_year), year)));
            tvTitleMonth.setText(mMonthText[(month - 1)]);
            tvToday.setVisibility(View.VISIBLE);
            tvCurWeather.setVisibility(View.GONE);
            viewFenggeWeather.setVisibility(View.GONE);
        } else {
            tvTitleYear.setText(String.format(String.format(getString(R.string.calendar_year), year)));
            tvTitleMonth.setText(mMonthText[(month - 1)]);
            tvToday.setVisibility(View.VISIBLE);
            tvCurWeather.setVisibility(View.GONE);
            viewFenggeWeather.setVisibility(View.GONE);
        }
    }

    //设置日历选中的日期
    private void setCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
    }

    /**
     * Butter Knife wires clicks for the listed ids to this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_add_schedule, R.id.iv_record, R.id.tvTitleMonth, R.id.tvTitleYear})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_schedule:
                //添加日程
                IntentParam intentParam = new IntentParam();

                // The add screen gets the selected date and mTime, so a new schedule defaults to
                // the day being viewed.
                intentParam.putExtra("mTime", mTime);
                intentParam.putExtra("mCurrentSelectYear", mCurrentSelectYear);
                intentParam.putExtra("mCurrentSelectMonth", mCurrentSelectMonth);
                intentParam.putExtra("mCurrentSelectDay", mCurrentSelectDay);
                IntentUtil.launch(this, intentParam, SucheduleDetailActivity.class);
                // Must come right after the launch so the open animation applies to that
                // transition.
                overridePendingTransition(R.anim.activity_open,R.anim.fade_1_to_0);
                break;

            case R.id.iv_record:
                //日历和提醒的记录列表
                IntentParam intentRecordParam = new IntentParam();
                IntentUtil.launch(this, intentRecordParam, SucheduleRecordActivity.class);
                break;

            case R.id.tv_today:
                //设置到今天的日期
                mcvCalendar.setTodayToView();
                Calendar calendar = Calendar.getInstance();
                setCurrentSelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                break;

        }
    }


    @Override
    public void onSelectDate(final int year, final int month, final int day, long time, int position) {
        // Switches the month pager first; the tap on the day is made afterwards.
        slSchedule.getMonthCalendar().setCurrentItem(position);
        // Delays the click by 100 ms so getCurrentMonthView is read after the page change.
        slSchedule.postDelayed(new Runnable() {
            @Override
            public void run() {
                slSchedule.getMonthCalendar().getCurrentMonthView().clickThisMonth(year, month, day);
            }
        }, 100);
        mTime = time;
    }


    @Override
    public void onClickDate(int year, int month, int day, boolean isClick) {
        // Stored before the requests because updateTaskHintUi, run when the schedule reply
        // arrives, reads mCurrentSelectDay.
        setCurrentSelectDate(year, month + 1, day);
        //获取的月份是从0开始的，实际服务上是从1开始的，所以加1
        getMatterByDate(year, month + 1, day);
        //获取日历上面有标记的日期
        getMatterDayByMonth(year, month + 1);
        // Same week-range lookup as in initData, repeated so the week marks follow the new
        // selection.
        if(wcvCalendar.getCurrentWeekView() != null){
            mStartDate = wcvCalendar.getCurrentWeekView().getmStartDate();
            mEndDate = mStartDate.plusDays(7);
            //获取周视图日历上面有标记的
            getMatterDayByWeek(mStartDate.getYear(),mStartDate.getMonthOfYear(), mStartDate.getDayOfMonth(),mEndDate.getYear(),mEndDate.getMonthOfYear(),mEndDate.getDayOfMonth());
        }
        // Refreshes the title and the today button and weather line for the new date.
        resetMainTitleDate(year, month + 1, day);
        String lunarDay = getLunarDay(year, month + 1, day);
        //设置当前日期的阴历
        tvCurLunarDate.setText("农历 " + lunarDay);

    }

    /**
     * 获取阴历的时间
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    private String getLunarDay(int year, int month, int day) {
        int[] ints = LunarCalendar.solarToLunar(year, month, day);
        //获取阴历的时间
        return LunarCalendar.getNlDate(ints[1], ints[2]);
    }


    /**
     * 获取当前日期的阴历
     *
     * @return
     */
    public String getCurrentLunarDay() {
        // Expects the first space-separated token of getNowDate to be year-month-day joined by
        // hyphens; another format throws at the split index or at Integer.valueOf.
        String currentDate = DateUtils.getNowDate();
        String nDate = currentDate.split(" ")[0];
        String[] split = nDate.split("-");
        int[] ints = LunarCalendar.solarToLunar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        //获取阴历的时间
        return LunarCalendar.getNlDate(ints[1], ints[2]);

    }


    /**
     * Reply listeners, all assigned in onNetBack and then handed to the ProgressSubscriber of each
     * request.
     */
    private SubscriberOnNextListener getWeatherOnNext;
    private SubscriberOnNextListener<List<Schedule>> getMatterByDateOnNext;
    private SubscriberOnNextListener<List<ScheduleDate>> getMatterDayByMonthOnNext;
    private SubscriberOnNextListener<List<ScheduleDate>> getMatterDayByWeekOnNext;


    private void onNetBack() {
        // Shows the weather text and the low to high temperature range from the reply.
        getWeatherOnNext = new SubscriberOnNextListener<WeatherBean>() {
            @Override
            public void onNext(WeatherBean weatherBean) {
                tvCurWeather.setText("天气 " + weatherBean.getWeather() + " " + weatherBean.getTemp1() + "~" + weatherBean.getTemp2());
            }
        };

        getMatterByDateOnNext = new SubscriberOnNextListener<List<Schedule>>() {
            @Override
            public void onNext(List<Schedule> scheduleList) {
                // The old list is cleared before the null check, so a null reply leaves it empty
                // while the adapter keeps showing the previous rows.
                mScheduleList.clear();
                if (scheduleList != null) {
                    mScheduleList = scheduleList;
                    mScheduleAdapter.changeAllData(mScheduleList);
                    if (rlNoTask != null) {
                        // A null check guards the view here; the empty-list placeholder shows only
                        // when zero schedules come back.
                        rlNoTask.setVisibility(mScheduleList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    //更新日历上的任务标识
                    updateTaskHintUi(mScheduleList.size());
                }

            }
        };

        getMatterDayByMonthOnNext = new SubscriberOnNextListener<List<ScheduleDate>>() {
            @Override
            public void onNext(List<ScheduleDate> dateList) {
                // An empty reply leaves the existing month marks untouched instead of clearing
                // them.
                if(dateList.size()>0){
                    List<Integer> dayList = new ArrayList<>();
                    for(ScheduleDate day :dateList){
                        // Only the day number of each entry is kept, which is what the month view
                        // uses to mark days.
                        dayList.add(day.getMatterDay());
                    }
                    mcvCalendar.setDateList(dayList);
                }
            }
        };

        getMatterDayByWeekOnNext = new SubscriberOnNextListener<List<ScheduleDate>>() {
            @Override
            public void onNext(List<ScheduleDate> dateList) {
                // As for the month: an empty reply leaves the earlier week marks in place.
                if(dateList.size()>0){
                    List<Integer> dayList = new ArrayList<>();
                    for(ScheduleDate day :dateList){
                        dayList.add(day.getMatterDay());
                    }
                    wcvCalendar.setDateList(dayList);
                }
            }
        };
    }


    /**
     * 获取对应日期的日程列表
     *
     * @param matterYear
     * @param matterMonth
     * @param matterDay
     */
    private void getMatterByDate(int matterYear, int matterMonth, int matterDay) {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("matterDay", matterDay);
            map.put("matterMonth", matterMonth);
            map.put("matterYear", matterYear);

            HttpMethods.getInstance().getMatterByDate(new ProgressSubscriber<List<Schedule>>(getMatterByDateOnNext, this), map);
        }
    }


    /**
     * 获取当月有标记日程的日期
     *
     * @param matterYear
     * @param matterMonth
     */
    private void getMatterDayByMonth(int matterYear, int matterMonth) {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("matterMonth", matterMonth);
            map.put("matterYear", matterYear);

            HttpMethods.getInstance().getMatterDayByMonth(new ProgressSubscriber<List<ScheduleDate>>(getMatterDayByMonthOnNext, this), map);
        }
    }


    /**
     * 获取当前周视图有标记日程的日期
     * @param matterBeginYear
     * @param matterBeginMonth
     * @param matterBeginDay
     * @param matterEndYear
     * @param matterEndMonth
     * @param matterEndDay
     */
    private void getMatterDayByWeek(int matterBeginYear, int matterBeginMonth,int matterBeginDay,int matterEndYear, int matterEndMonth,int matterEndDay) {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("matterBeginMonth", matterBeginMonth);
            map.put("matterBeginYear", matterBeginYear);
            map.put("matterBeginDay", matterBeginDay);

            map.put("matterEndYear", matterEndYear);
            map.put("matterEndMonth", matterEndMonth);
            map.put("matterEndDay", matterEndDay);

            HttpMethods.getInstance().getMatterDayByWeek(new ProgressSubscriber<List<ScheduleDate>>(getMatterDayByWeekOnNext, this), map);
        }
    }


    @Override
    public void onSelectDisplayBoard(int x, int y) {

    }

    @Override
    public void onSelectTopBarRightButton() {

    }

    @Override
    public void onSelectOther() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, so returning from the add screen shows the current
        // schedules for the selected day.
        getMatterByDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
        //延时跳转到当前选中的日期
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mcvCalendar.jumpToClickDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);

            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the RxBus callback no longer touches this activity's views after it is
        // destroyed.
        if (rxSubscriptionAddSchedule != null && !rxSubscriptionAddSchedule.isUnsubscribed()) {
            rxSubscriptionAddSchedule.unsubscribe();
        }
    }

    /**
     * 根据服务器返回个数添加任务数量标识
     *
     * @param taskNum
     */
    public void updateTaskHintUi(int taskNum) {
        // Zero removes the hint and any other value adds it, applied only to the day-of-month
        // number of the current selection.
        if (0 == taskNum) {
            // Each calendar's current view may be null, so each is checked on its own and a
            // missing one is skipped.
            if (slSchedule.getMonthCalendar().getCurrentMonthView() != null) {
                slSchedule.getMonthCalendar().getCurrentMonthView()
                        .removeTaskHint(mCurrentSelectDay);
            }
            if (slSchedule.getWeekCalendar().getCurrentWeekView() != null) {
                slSchedule.getWeekCalendar().getCurrentWeekView()
                        .removeTaskHint(mCurrentSelectDay);
            }
        } else {
            // Both the month and the week view get the hint, so the two stay in step whichever is
            // on screen.
            if (slSchedule.getMonthCalendar().getCurrentMonthView() != null) {
                slSchedule.getMonthCalendar().getCurrentMonthView()
                        .addTaskHint(mCurrentSelectDay);
            }
            if (slSchedule.getWeekCalendar().getCurrentWeekView() != null) {
                slSchedule.getWeekCalendar().getCurrentWeekView()
                        .addTaskHint(mCurrentSelectDay);
            }
        }
    }
}
