/*
 * Drives a wedding-planning calendar screen with three parts: a grid of yearly tasks, a fixed grid
 * of eight planning categories, and a list of schedules for the current day. initView registers
 * the network callbacks, the RxBus listener and the widgets; initData asks for the weather and
 * builds the schedule adapter; onResume asks for the yearly task list and today's schedules. The
 * yearly response rebuilds the shared mainTops list in place and refreshes its adapter. The daily
 * response goes through LoadScheduleTask on a background thread, which reports back through
 * onTaskFinished to fill the schedule adapter and toggle the empty view.
 */
package com.jalberen.marriage.calendar;

import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.CalendarMainAdapter;
import com.jalberen.marriage.adapter.SchRecyGuideAdapter;
import com.jalberen.marriage.calendar.adapter.ScheduleAdapter;
import com.jalberen.marriage.calendar.bean.MainTop;
import com.jalberen.marriage.calendar.bean.MainTopsBean;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.listener.OnTaskFinishedListener;
import com.jalberen.marriage.calendar.listener.ScrollViewListener;
import com.jalberen.marriage.calendar.task.schedule.LoadScheduleTask;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.calendar.widget.MyScrollview;
import com.jalberen.marriage.calendar.widget.MyStaggeredGridLayoutManager;
import com.jalberen.marriage.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.entity.HomeGuideBean;
import com.jalberen.marriage.entity.ListByYearBean;
import com.jalberen.marriage.entity.WeatherBean;
import com.jalberen.marriage.event.AddScheduleEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.LunarCalendar;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the finished-callback for LoadScheduleTask and as the scroll listener of the custom
 * scroll view, so both results come back to this activity.
 */
public class CalendarMainActivity extends BaseActivity implements OnTaskFinishedListener<List<Schedule>>,ScrollViewListener {
    @Bind(R.id.my_scroll_view)
    MyScrollview myScrollview;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.iv_to_month)
    ImageView ivToMonth;
    @Bind(R.id.rl_mid)
    RelativeLayout rlMid;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rv_suchedle_normal)
    RecyclerView rvSuchedleNormal;
    @Bind(R.id.rv_schedule_record_list)
    ScheduleRecyclerView rvScheduleRecordList;
    @Bind(R.id.timepicker)
    LinearLayout timepicker;
    @Bind(R.id.year)
    WheelView year;
    @Bind(R.id.month)
    WheelView month;
    @Bind(R.id.day)
    WheelView day;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_cur_lunar_date)
    TextView tvCurLunarDate;
    @Bind(R.id.rl_top_data)
    RelativeLayout rlTopData;
    @Bind(R.id.tv_cur_lunar_date_top)
    TextView tvCurLunarDateTop;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    @Bind(R.id.ll_sch_list)
    LinearLayout llSchList;
    @Bind(R.id.ll_sch_select_date)
    LinearLayout llSchSelectDate;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.iv_add_schedule)
    ImageView ivAddSchedule;
    @Bind(R.id.tv_find_more)
    TextView tvFindMore;
    /**
     * Category labels shown in the guide grid; index i pairs with guideImg[i], and the empty-year
     * placeholders use i + 1 as their task type.
     */
    private String[] guideStr = new String[]{"婚礼酒店", "婚庆", "新人决定", "蜜月旅行", "婚纱摄影", "珠宝钻戒", "婚房", "婚纱礼服"};
    /**
     * Icons parallel to guideStr; getSchGuideBeanList reads it with guideStr's indices, so it must
     * have at least as many entries as guideStr.
     */
    private int[] guideImg = new int[]{R.drawable.icon_sch_hunlijiudian, R.drawable.icon_sch_hunqing, R.drawable.icon_sch_xinrenjueding, R.drawable.icon_sch_miyuelvxing,
            R.drawable.icon_sch_hunshasheying, R.drawable.icon_sch_zhubaozhuanjie,R.drawable.icon_sch_hunfang, R.drawable.icon_sch_hunshalifu};
    /**
     * Backing list for calendarMainAdapter, handed to it by reference, so the year response must
     * clear and refill this same list and not assign a new one.
     */
    private List<MainTopsBean> mainTops = new ArrayList<>();
    private CalendarMainAdapter calendarMainAdapter;
    private WheelTime wheelTime;
    /**
     * Kept so onDestroy can stop AddScheduleEvent delivery to this activity once it is gone.
     */
    private Subscription rxSubscriptionAddSchedule;

    /**
     * Response handlers built in onNetBack; each is passed into a ProgressSubscriber when its
     * request is sent, so they must be assigned before any request goes out.
     */
    private SubscriberOnNextListener getWeatherOnNext;
    private SubscriberOnNextListener getListByYearOnNext;
    private SubscriberOnNextListener getMatterByNowOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_main;
    }

    @Override
    public void initView() {
        //注册网络请求返回
        onNetBack();
        // When another screen posts a new schedule, the yearly grid is fetched again and the
        // schedule is inserted straight into today's list without waiting for a reload.
        rxSubscriptionAddSchedule = RxBus.getDefault().toObservable(AddScheduleEvent.class).subscribe(new Action1<AddScheduleEvent>() {
            @Override
            public void call(AddScheduleEvent addschedule) {

                Schedule data = addschedule.getSchedule();
                // A null schedule leaves both lists and the empty view as they are.
                if (data != null){
                    getListByYear();
                    mScheduleAdapter.insertItem(data);
                    rlNoTask.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        myScrollview.setScrollViewListener(this);
        // Month values come from Calendar.MONTH and are zero-based (March is 2), matching what the
        // wheel picker is given here.
        wheelTime = new WheelTime(timepicker, TimePickerView.Type.YEAR_MONTH_DAY);
        calendar.setTimeInMillis(System.currentTimeMillis());
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // The selected date keeps the zero-based month; every place that sends it out or compares
        // it with server data adds 1 first.
        mCurrentSelectYear = calendar.get(Calendar.YEAR);
        mCurrentSelectMonth = calendar.get(Calendar.MONTH);
        mCurrentSelectDay = calendar.get(Calendar.DATE);
        //流式布局
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        // Six spans let header items and task cells share the grid; nested scrolling is turned off
        // below so the outer MyScrollview does the scrolling.
        staggeredGridLayoutManager.setScrollEnabled(true);
        rvRecycler.setHasFixedSize(true);
        rvRecycler.setNestedScrollingEnabled(false);
        rvRecycler.setLayoutManager(staggeredGridLayoutManager);
        // Item and header layouts are both given because mainTops mixes year headers with task
        // cells.
        calendarMainAdapter = new CalendarMainAdapter(R.layout.item_calendar_main_top, R.layout.item_main_detail_header, mainTops, this);
        rvRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The overTime value set in the year response picks the target: 0 is a
                // placeholder, 1 an entry with details, 2 any other entry.
                MainTop mainTop = calendarMainAdapter.getData().get(i).getMainTop();
                switch (calendarMainAdapter.getData().get(i).getMainTop().getOverTime()) {
                    // Placeholder and detailed entries both open the detail screen with the whole
                    // MainTop.
                    case 0:
                        IntentParam intentParam0 = new IntentParam();
                        intentParam0.putExtra("mainTop",mainTop);
                        IntentUtil.launch(CalendarMainActivity.this, intentParam0, SucheduleDetailActivity.class);
                        break;
                    case 1:
                        IntentParam intentParam1 = new IntentParam();
                        intentParam1.putExtra("mainTop",mainTop);
                        IntentUtil.launch(CalendarMainActivity.this, intentParam1, SucheduleDetailActivity.class);
                        break;
                    // Other entries open the calendar on the entry's own date; mMonth here came
                    // from the server's matterMonth and is already one-based.
                    case 2:
                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra("mYear", mainTop.getmYear());
                        intentParam.putExtra("mMonth",mainTop.getmMonth());
                        intentParam.putExtra("mDay", mainTop.getmDay());
                        IntentUtil.launch(CalendarMainActivity.this, intentParam, CalendarActivity.class);
                        break;

                }
            }
        });
        rvRecycler.setAdapter(calendarMainAdapter);
        ivToMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("mYear", calendar.get(Calendar.YEAR));
                // Converts the zero-based Calendar month to one-based for the calendar screen,
                // e.g. MONTH 11 is sent as 12.
                intentParam.putExtra("mMonth", calendar.get(Calendar.MONTH) + 1);
                intentParam.putExtra("mDay", calendar.get(Calendar.DATE));
                IntentUtil.launch(CalendarMainActivity.this, intentParam, CalendarActivity.class);

            }
        });
        //日程引导List
        StaggeredGridLayoutManager schStaggeredManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // Four-column grid for the eight fixed categories, giving two rows.
        rvSuchedleNormal.setLayoutManager(schStaggeredManager);
        List<HomeGuideBean> homeGuideBeanList = getSchGuideBeanList();
        SchRecyGuideAdapter homeGuideAdapter = new SchRecyGuideAdapter(homeGuideBeanList);
        rvSuchedleNormal.setAdapter(homeGuideAdapter);
        rvSuchedleNormal.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        // Both labels show the same lunar date: one in the page body, one in the compact bar shown
        // after scrolling.
        tvCurLunarDate.setText(getCurrentLunarDay());
        tvCurLunarDateTop.setText(getCurrentLunarDay());
    }

    /**
     * Called from initData, and it creates mScheduleAdapter, which the RxBus callback and
     * onTaskFinished both use.
     */
    private void initScheduleList() {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        rvScheduleRecordList.setLayoutManager(manager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations keeps a rebound row from cross-fading when the whole list
        // is swapped in onTaskFinished.
        itemAnimator.setSupportsChangeAnimations(false);
        rvScheduleRecordList.setItemAnimator(itemAnimator);
        mScheduleAdapter = new ScheduleAdapter(this, this);
        rvScheduleRecordList.setAdapter(mScheduleAdapter);
    }

    /**
     * Weather is requested first, then the schedule list is set up; the schedule data itself is
     * fetched in onResume.
     */
    @Override
    public void initData() {
        getWeatherDate();
        initScheduleList();
    }

    /**
     * Builds one guide item for each label, pairing it with the icon at the same index.
     */
    private List<HomeGuideBean> getSchGuideBeanList() {
        List<HomeGuideBean> homeGuideBeanList = new ArrayList<>();
        for (int i = 0; i < guideStr.length; i++) {
            HomeGuideBean homeGuideBean = new HomeGuideBean();
            homeGuideBean.setGuideName(guideStr[i]);
            homeGuideBean.setGuideImg(guideImg[i]);
            homeGuideBeanList.add(homeGuideBean);
        }
        return homeGuideBeanList;
    }

    /**
     * Butter Knife routes all five views here, and the view id picks the action.
     */
    @Override
    @OnClick({R.id.tv_find_more, R.id.iv_more,R.id.iv_add_schedule,R.id.tv_finish,R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_more:
                IntentUtil.launch(this, CalendarMainDetailActivity.class);
                break;
            case R.id.iv_more:
                IntentParam intentRecordParam = new IntentParam();
                IntentUtil.launch(this, intentRecordParam, SucheduleRecordActivity.class);
                break;
            case R.id.iv_add_schedule:
                IntentParam intentParam = new IntentParam();
                // The selected month is sent one-based, e.g. a stored 4 becomes 5 for May,
                // together with the year and day as stored.
                intentParam.putExtra("mCurrentSelectYear",mCurrentSelectYear);
                intentParam.putExtra("mCurrentSelectMonth",mCurrentSelectMonth+1);
                intentParam.putExtra("mCurrentSelectDay",mCurrentSelectDay);
                IntentUtil.launch(this,intentParam,SucheduleDetailActivity.class);
                // Swaps in the open and fade animations for this launch.
                this.overridePendingTransition(R.anim.activity_open, R.anim.fade_1_to_0);
                break;
            case R.id.tv_finish:
                // Only hides the panels; no data is changed.
                llSchList.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                llSchSelectDate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the three response handlers that later requests hand to their ProgressSubscribers.
     */
    private void onNetBack() {
        //天气
        getWeatherOnNext = new SubscriberOnNextListener<WeatherBean>() {
            @Override
            public void onNext(WeatherBean weatherBean) {
                // The weather result is only logged; nothing on screen uses it.
                KLog.e("===weatherBean============"+weatherBean) ;
            }
        };
        // 根据年获取日程
        getListByYearOnNext = new SubscriberOnNextListener<List<ListByYearBean>>() {
            @Override
            public void onNext(List<ListByYearBean> listByYearBeen) {
                // Only the first element of the response is read; when its year map is empty the
                // grid gets one placeholder per category, task types 1 to 8, all with overTime 0.
                if (listByYearBeen.get(0).getYearListMap().size() == 0) {
                    mainTops.clear();
                    for (int i = 0; i < guideStr.length; i++) {
                        MainTop mainTop = new MainTop();
                        mainTop.setOverTime(0);
                        mainTop.setTaskType(i + 1);
                        mainTops.add(new MainTopsBean(mainTop));
                    }
                } else {
                    // Clears the previous rows so a repeat response does not append to them.
                    if (mainTops.size() != 0) {
                        mainTops.clear();
                    }
                    for (int i = 0; i < listByYearBeen.get(0).getYearListMap().size(); i++) {
                        // Each year group starts with a header row labelled with the year and 年,
                        // followed by one cell per entry of that year.
                        mainTops.add(new MainTopsBean(true, listByYearBeen.get(0).getYearListMap().get(i).getYears() + "年"));
                        for (int j = 0; j < listByYearBeen.get(0).getYearListMap().get(i).getYearList().size(); j++) {
                            MainTop mainTop = new MainTop();
                            // Only entries whose overTime is 1 copy their detail fields; the rest
                            // are marked 2 and carry just the type and date set below.
                            if (listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getOverTime() == 1) {
                                mainTop.setOverTime(1);
                                mainTop.setAddress(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getAddress());
                                mainTop.setCallName(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getCallName());
                                mainTop.setMark(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMark());
                                mainTop.setMatterContent(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterContent());
                                mainTop.setMatterTime(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterTime());
                                mainTop.setTelephone(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getTelephone());
                                mainTop.setMatterID(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterId());
                            } else {
                                mainTop.setOverTime(2);

                            }
                            mainTop.setTaskType(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getTaskType());
                            mainTop.setmYear(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterYear());
                            mainTop.setmMonth(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterMonth());
                            mainTop.setmDay(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterDay());
                            // The server month is one-based, so the stored zero-based month is
                            // raised by 1 before comparing; a match is labelled 今.
                            if (listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterYear() == mCurrentSelectYear
                                    && listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterMonth() == (mCurrentSelectMonth + 1)
                                    && listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterDay() == mCurrentSelectDay) {

                                mainTop.setMatterDate("今");
                            } else {
                                // Any other date is shown as month.day, e.g. matterMonth 5 and
                                // matterDay 20 give 5.20.
                                mainTop.setMatterDate(listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterMonth() + "." + listByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterDay());
                            }
                            mainTops.add(new MainTopsBean(mainTop));
                        }
                    }
                }
                // The adapter holds mainTops itself, so a full refresh is enough for it to pick up
                // the rebuilt rows.
                calendarMainAdapter.notifyDataSetChanged();
            }
        };
        //获取当前日期的所有日程
        getMatterByNowOnNext = new SubscriberOnNextListener<List<Schedule>>() {
            @Override
            public void onNext(List<Schedule> scheduleList) {
                // Empties the list held so far, then keeps the response list and hands it to the
                // background task.
                mScheduleList.clear();
                mScheduleList = scheduleList;
                resetScheduleList(mScheduleList);
            }
        };
    }

    //--------------------------------------------------------------具体业务处理--------------------------------------------------------------
    private Calendar calendar = Calendar.getInstance();
    /**
     * Holds the latest schedules for the day; replaced on each getMatterByNow response.
     */
    private List<Schedule> mScheduleList = new ArrayList<>();
    /**
     * Selected year, zero-based month and day, set once from the current time in initView.
     */
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    private ScheduleAdapter mScheduleAdapter;
    /**
     * Runs the task on the shared thread pool so it can run in parallel with other AsyncTasks; its
     * result comes back through onTaskFinished.
     */
    public void resetScheduleList(List<Schedule> scheduleList) {
        new LoadScheduleTask(this, this, mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, scheduleList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * 获取天气
     */
    private void getWeatherDate() {
        // Offline, a toast is shown and no request is made.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // The city is fixed, so the same weather is asked for whatever the user's location.
            map.put("cityName", "北京");//城市名称
            HttpMethods.getInstance().getWeatherDate(new ProgressSubscriber<WeatherBean>(getWeatherOnNext, this), map);
        }
    }

    /**
     * 根据年份获取全部日程
     */
    public void getListByYear() {
        // Unlike the other two requests this one is silently skipped when offline, since it is
        // also fired from the RxBus callback.
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            // Only the first page of up to 30 rows is asked for.
            map.put("page", 1);
            map.put("rows", 30);
            HttpMethods.getInstance().getListByYear(new ProgressSubscriber<List<ListByYearBean>>(getListByYearOnNext, this), map);
        }
    }

    /**
     * 线程回调，执行异步查询完毕后的list绑定
     */
    @Override
    public void onTaskFinished(List<Schedule> data) {
        // Replaces all rows, then shows the no-task view only when the result is empty.
        mScheduleAdapter.changeAllData(data);
        // Null-checked because this can run after the task finishes, when the bound view may no
        // longer be set.
        if (rlNoTask != null){
            rlNoTask.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
        // Shows the compact top bar once the scroll passes the task grid's height, e.g. with a
        // 600-pixel grid, y = 650 shows it and y = 400 hides it.
        if (y >= rvRecycler.getHeight()) {
            rlTopData.setVisibility(View.VISIBLE);
        } else if (y < rvRecycler.getHeight()) {
            rlTopData.setVisibility(View.GONE);
        }

    }

    /**
     * 获取当天的农历日期
     */
    private String getCurrentLunarDay() {
        // Takes the date part before the first space, then splits it on dashes into year, month
        // and day.
        String curDate = DateUtils.getNowDate().split(" ")[0];
        String[] dateArrays = curDate.split("-");
        // Elements 1 and 2 of the converted date go to getNlDate to build the display text;
        // element 0 is not used.
        int[] solarToLunar = LunarCalendar.solarToLunar(Integer.valueOf(dateArrays[0]), Integer.valueOf(dateArrays[1]), Integer.valueOf(dateArrays[2]));
        return LunarCalendar.getNlDate(solarToLunar[1], solarToLunar[2]);
    }

    /**
     * 获取当天的所有日程
     */
    private void getMatterByNow() {
        // Reads the calendar set in initView, so the date is the one captured when the view was
        // built; the month is raised to one-based for the server.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Offline, only a toast is shown and the existing list stays as it is.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("matterDay", day);
            map.put("matterMonth", month);
            map.put("matterYear", year);
            HttpMethods.getInstance().getMatterByDate(new ProgressSubscriber<List<Schedule>>(getMatterByNowOnNext, this), map);
        }
    }

    /**
     * Both lists are fetched on every resume, so changes made on screens launched from here show
     * up on return.
     */
    @Override
    protected void onResume() {
        getListByYear();
        getMatterByNow();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the RxBus subscription so later AddScheduleEvent posts don't reach views and
        // adapters of a destroyed activity.
        super.onDestroy();
        /***用完之后取消订阅*****/
        if (rxSubscriptionAddSchedule != null && !rxSubscriptionAddSchedule.isUnsubscribed()) {
            rxSubscriptionAddSchedule.unsubscribe();
        }
    }
}
