/*
 * Runs a schedule screen with four parts: a grid of yearly tasks grouped under year headers, a
 * list of today's schedules, a fixed four-column guide grid, and lunar-date and weather text, plus
 * a wheel date picker whose choice is saved as the user's weddingDay. setupViews calls onNetBack
 * first because every request made later hands its result to one of the SubscriberOnNextListener
 * fields that onNetBack creates. Those callbacks rebuild mainTops or replace the ScheduleAdapter
 * data and then refresh the views. onResume, the RxBus add, delete and update events, and
 * completing an overdue task all trigger the same reloads, and onDestroy cancels the three event
 * subscriptions. A per-user preference flag and the server's weddingDay decide whether the intro
 * list and the date selector are shown.
 */
package com.jalberen.marriage.fragment;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.adapter.CalendarMainAdapter;
import com.jalberen.marriage.adapter.ToolsRecyGuideAdapter;
import com.jalberen.marriage.calendar.CalendarActivity;
import com.jalberen.marriage.calendar.CalendarMainDetailActivity;
import com.jalberen.marriage.calendar.SucheduleDetailActivity;
import com.jalberen.marriage.calendar.SucheduleRecordActivity;
import com.jalberen.marriage.calendar.adapter.ScheduleAdapter;
import com.jalberen.marriage.calendar.bean.MainTop;
import com.jalberen.marriage.calendar.bean.MainTopsBean;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.listener.ScrollViewListener;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.calendar.widget.MyScrollview;
import com.jalberen.marriage.calendar.widget.MyStaggeredGridLayoutManager;
import com.jalberen.marriage.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.HomeGuideBean;
import com.jalberen.marriage.entity.ListByYearBean;
import com.jalberen.marriage.entity.UserInfoBean;
import com.jalberen.marriage.entity.WeatherBean;
import com.jalberen.marriage.event.AddScheduleEvent;
import com.jalberen.marriage.event.DeleteScheduleEvent;
import com.jalberen.marriage.event.UpdateScheduleEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.ButtonUtils;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.LunarCalendar;
import com.jalberen.marriage.utils.SPUtil;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * description: 工具
 */
public class ToolsFragment extends BaseFragment implements ScrollViewListener {
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.iv_to_month)
    ImageView ivToMonth;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rl_mid)
    RelativeLayout rlMid;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.my_scroll_view)
    MyScrollview myScrollview;
    @Bind(R.id.rl_top_data)
    RelativeLayout rlTopData;
    @Bind(R.id.rv_suchedle_normal)
    RecyclerView rvSuchedleNormal;
    @Bind(R.id.tv_cur_lunar_date)
    TextView tvCurLunarDate;
    @Bind(R.id.tv_cur_lunar_date_top)
    TextView tvCurLunarDateTop;
    @Bind(R.id.tv_cur_weather)
    TextView tvCurWeather;
    @Bind(R.id.tv_cur_weather_top)
    TextView tvCurWeaWeatherTop;
    @Bind(R.id.rv_schedule_record_list)
    ScheduleRecyclerView rvScheduleRecordList;
    @Bind(R.id.iv_add_schedule)
    ImageView ivAddSchedule;
    @Bind(R.id.iv_add_schedule_top)
    ImageView ivAddScheduleTop;
    @Bind(R.id.tv_find_more)
    TextView tvFindMore;
    @Bind(R.id.year)
    WheelView year;
    @Bind(R.id.month)
    WheelView month;
    @Bind(R.id.day)
    WheelView day;
    @Bind(R.id.timepicker)
    LinearLayout timepicker;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    @Bind(R.id.ll_sch_list)
    LinearLayout llSchList;
    @Bind(R.id.ll_sch_select_date)
    LinearLayout llSchSelectDate;

    /**
     * Labels for the placeholder tasks and the guide grid; entry i is paired with guideImg[i], and
     * getSchGuideBeanList indexes guideImg by guideStr positions, so both arrays must keep the
     * same length and order.
     */
    private String[] guideStr = new String[]{"婚礼酒店", "婚庆", "新人决定", "蜜月旅行", "婚纱摄影", "珠宝钻戒", "婚房", "婚纱礼服"};
    private int[] guideImg = new int[]{R.drawable.icon_sch_hunlijiudian, R.drawable.icon_sch_hunqing, R.drawable.icon_sch_xinrenjueding,
            R.drawable.icon_sch_miyuelvxing, R.drawable.icon_sch_hunshasheying, R.drawable.icon_sch_zhubaozhuanjie,
            R.drawable.icon_sch_hunfang, R.drawable.icon_sch_hunshalifu};
    //月份主界面数据源
    private List<MainTopsBean> mainTops = new ArrayList<>();
    private CalendarMainAdapter calendarMainAdapter;
    /**
     * Created inside updateScheduleState on each call rather than in onNetBack, so it is null
     * until the first overdue task is completed.
     */
    private SubscriberOnNextListener updateScheduleStateOnNext;
    private SubscriberOnNextListener getWeatherOnNext;
    private SubscriberOnNextListener getListByYearOnNext;
    private SubscriberOnNextListener getUserInfoOnNext;
    private SubscriberOnNextListener editUserInfoOnNext;
    private ScheduleAdapter mScheduleAdapter;
    private List<Schedule> mScheduleList = new ArrayList<>();
    private SubscriberOnNextListener getMatterByNowOnNext;
    /**
     * Set to the current time in setupViews and never moved afterwards; getMatterByNow reads its
     * year, month and day as the date to query.
     */
    private Calendar calendar = Calendar.getInstance();
    private int mCurrentSelectYear;
    /**
     * Zero-based like Calendar.MONTH (January is 0); every place that sends or compares it adds 1.
     */
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    /**
     * These three subscriptions are created in setupViews and released in onDestroy.
     */
    private Subscription rxSubscriptionAddSchedule;
    private Subscription rxSubscriptionDeleteSchedule;
    private Subscription rxSubscriptionUpdateSchedule;
    private WheelTime wheelTime;

    @Override
    protected int setContentView() {
        // Layout inflated by BaseFragment, which supplies every view bound with @Bind above.
        return R.layout.activity_calendar_main;
    }

    @Override
    public void setupViews(View view) {
        // Must come before any request below, since the requests pass these listener fields to
        // ProgressSubscriber and a null listener would receive the result.
        onNetBack();
        getUserInfo();
        //添加日程事件
        rxSubscriptionAddSchedule = RxBus.getDefault().toObservable(AddScheduleEvent.class)
                .subscribe(new Action1<AddScheduleEvent>() {
                    @Override
                    public void call(AddScheduleEvent addScheduleEvent) {
                        Schedule data = addScheduleEvent.getSchedule();
                        // Events without a schedule are ignored completely, so neither list is
                        // touched.
                        if (data != null) {
                            getListByYear();
                            mScheduleAdapter.insertItem(data);
                            rlNoTask.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed here, so a failing event stream produces no message.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        //删除日程事件
        rxSubscriptionDeleteSchedule = RxBus.getDefault().toObservable(DeleteScheduleEvent.class)
                .subscribe(new Action1<DeleteScheduleEvent>() {
                    // Deletion reloads both lists, because the deleted item could be in either one
                    // and the today list has no local remove path here.
                    @Override
                    public void call(DeleteScheduleEvent deleteScheduleEvent) {
                        getListByYear();
                        getMatterByNow();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        //更新日程事件
        rxSubscriptionUpdateSchedule = RxBus.getDefault().toObservable(UpdateScheduleEvent.class)
                .subscribe(new Action1<UpdateScheduleEvent>() {
                    @Override
                    public void call(UpdateScheduleEvent updateScheduleEvent) {
                        // Only the yearly grid is reloaded, so a change visible in the today list
                        // appears after the next onResume.
                        getListByYear();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        myScrollview.setScrollViewListener(this);
        // The picker is built over the timepicker layout and starts on today; its month argument
        // stays zero-based, matching Calendar.MONTH.
        wheelTime = new WheelTime(timepicker, TimePickerView.Type.YEAR_MONTH_DAY);
        calendar.setTimeInMillis(System.currentTimeMillis());
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        //获取默认时间
        mCurrentSelectYear = calendar.get(Calendar.YEAR);
        mCurrentSelectMonth = calendar.get(Calendar.MONTH);
        mCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Six spans, vertical; the adapter items decide how many spans each cell takes.
        MyStaggeredGridLayoutManager mLayoutManager = new MyStaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setScrollEnabled(true);
        rvRecycler.setHasFixedSize(true);
        // Scrolling inside the list is disabled so the outer MyScrollview scrolls the whole page,
        // which onScrollChanged needs to see.
        rvRecycler.setNestedScrollingEnabled(false);
        rvRecycler.setLayoutManager(mLayoutManager);
        calendarMainAdapter = new CalendarMainAdapter(R.layout.item_calendar_main_top, R.layout.item_main_header, mainTops, getActivity());
        // Header rows only label a year and are skipped; for task rows the overTime code chosen in
        // getListByYearOnNext picks the action: 0 (placeholder) opens the detail screen with the
        // MainTop, 1 (overdue) shows the overdue dialog, and 2 (not overdue) opens the calendar at
        // that task's date.
        rvRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!calendarMainAdapter.getData().get(i).isHeader) {
                    // The click is acted on only when ButtonUtils.isValidItemClick allows it.
                    if (ButtonUtils.isValidItemClick()) {
                        MainTop mainTop = calendarMainAdapter.getData().get(i).t;
                        switch (calendarMainAdapter.getData().get(i).t.getOverTime()) {
                            case 0:
                                IntentParam intentParam = new IntentParam();
                                intentParam.putExtra("mainTop", mainTop);
                                IntentUtil.launch(getActivity(), intentParam, SucheduleDetailActivity.class);
                                break;
                            case 1:
                                // The dialog title is built from the task's year, month and day,
                                // for example 2, 14 becomes "…年2月14日" with the year in front, and
                                // the body quotes the matter content.
                                showYuQiDialog(mainTop.getmYear() + "年" + mainTop.getmMonth() + "月" + mainTop.getmDay() + "日", "\"" + calendarMainAdapter.getData().get(i).t.getMatterContent() + "\"已经逾期", mainTop);
                                break;
                            case 2:
                                IntentParam intentParam11 = new IntentParam();
                                // mMonth here comes from the server and is already one-based, so
                                // unlike the month button it gets no +1.
                                intentParam11.putExtra("mYear", mainTop.getmYear());
                                intentParam11.putExtra("mMonth", mainTop.getmMonth());
                                intentParam11.putExtra("mDay", mainTop.getmDay());
                                IntentUtil.launch(getActivity(), intentParam11, CalendarActivity.class);
                                break;
                        }
                    }
                }
            }
        });
        rvRecycler.setAdapter(calendarMainAdapter);
        ivToMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar is used here, so the month view opens on the moment of the tap
                // rather than on the fragment's stored date.
                Calendar calendar = Calendar.getInstance();
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("mYear", calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so March (2) is sent as 3.
                intentParam.putExtra("mMonth", calendar.get(Calendar.MONTH) + 1);
                intentParam.putExtra("mDay", calendar.get(Calendar.DAY_OF_MONTH));
                IntentUtil.launch(getActivity(), intentParam, CalendarActivity.class);
            }
        });
        // The guide grid has four columns over the labels from getSchGuideBeanList; its item
        // listener does nothing.
        rvSuchedleNormal.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        List<HomeGuideBean> home_guide_beanList = getSchGuideBeanList();
        ToolsRecyGuideAdapter homeGuideAdapter = new ToolsRecyGuideAdapter(home_guide_beanList);
        rvSuchedleNormal.setAdapter(homeGuideAdapter);
        rvSuchedleNormal.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        // Both the in-page label and the sticky top bar show the same lunar date, because only one
        // of them is visible at a time, depending on scroll position.
        tvCurLunarDate.setText("农历 " + getCurrentLunarDay());
        tvCurLunarDateTop.setText("农历 " + getCurrentLunarDay());
        // Weather and the today list are set up last; the list data itself arrives through
        // onResume.
        getWeatherDate();
        initScheduleList();
    }

    /**
     * 初始化日程列表
     */
    private void initScheduleList() {
        // The list sits inside the outer scroll view, so FullyLinearLayoutManager is used as its
        // layout manager in place of a plain LinearLayoutManager.
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        rvScheduleRecordList.setLayoutManager(mLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, updates to an item redraw it in place instead of
        // cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        rvScheduleRecordList.setItemAnimator(itemAnimator);
        // The host activity is cast to MainActivity, so this fragment can only be attached to that
        // activity without a ClassCastException.
        mScheduleAdapter = new ScheduleAdapter(getContext(), (MainActivity) getActivity());
        rvScheduleRecordList.setAdapter(mScheduleAdapter);
    }

    /**
     * Builds one guide bean per label, taking the icon at the same index.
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
     * Without a connection only a toast appears; otherwise the weather for a fixed city name is
     * requested and getWeatherOnNext fills both weather labels.
     */
    private void getWeatherDate() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cityName", "北京");
            HttpMethods.getInstance().getWeatherDate(
                    new ProgressSubscriber<>(getWeatherOnNext, getActivity()), map);
        }
    }

    /**
     * Always asks for page 1 with 30 rows, so only that first page reaches the grid; with no
     * connection it returns silently, leaving the grid unchanged.
     */
    public void getListByYear() {
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("page", 1);
            map.put("rows", 30);
            HttpMethods.getInstance().getListByYear(
                    new ProgressSubscriber<>(getListByYearOnNext, getActivity()), map);
        }
    }

    /**
     * Takes the text before the first space of DateUtils.getNowDate and splits it on "-" into
     * year, month and day, so that string must start with a year-month-day date; the lunar label
     * is built from the second and third entries of the solarToLunar result.
     */
    private String getCurrentLunarDay() {
        String nowDate = DateUtils.getNowDate();
        String[] s = nowDate.split(" ");
        String[] s1 = s[0].split("-");
        int[] ints = LunarCalendar.solarToLunar(Integer.valueOf(s1[0]), Integer.valueOf(s1[1]), Integer.valueOf(s1[2]));
        return LunarCalendar.getNlDate(ints[1], ints[2]);
    }

    /**
     * Queries schedules for the date held in the calendar field, sending a one-based month, for
     * example Calendar.MONTH 11 is sent as 12.
     */
    private void getMatterByNow() {
        int matterYear = calendar.get(Calendar.YEAR);
        int matterMonth = calendar.get(Calendar.MONTH) + 1;
        int matterDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("matterDay", matterDay);
            map.put("matterMonth", matterMonth);
            map.put("matterYear", matterYear);
            HttpMethods.getInstance().getMatterByDate(
                    new ProgressSubscriber<>(getMatterByNowOnNext, getActivity()), map);
        }
    }

    /**
     * All of these listeners write to bound views and the shared lists, so they assume the
     * fragment's views are still bound when a response arrives.
     */
    private void onNetBack() {
        getWeatherOnNext = new SubscriberOnNextListener<WeatherBean>() {

            @Override
            public void onNext(WeatherBean weatherBean) {
                //天气 晴 -14~-5
                tvCurWeather.setText("天气 " + weatherBean.getWeather() + " " + weatherBean.getTemp1() + "~" + weatherBean.getTemp2());
                tvCurWeaWeatherTop.setText("天气 " + weatherBean.getWeather() + " " + weatherBean.getTemp1() + "~" + weatherBean.getTemp2());
            }
        };
        getListByYearOnNext = new SubscriberOnNextListener<List<ListByYearBean>>() {

            @Override
            public void onNext(List<ListByYearBean> listListByYearBeen) {
                //没有数据时显示默认数据log
                if (listListByYearBeen.get(0).getYearListMap().size() == 0) {
                    mainTops.clear();
                    for (int i = 0; i < guideStr.length; i++) {
                        MainTop MainTop = new MainTop();
                        MainTop.setOverTime(0);
                        MainTop.setTaskType(i + 1);
                        mainTops.add(new MainTopsBean(MainTop));
                    }
                } else {
                    if (mainTops.size() != 0) {
                        mainTops.clear();
                    }
                    // Each year group adds a header row labelled with the year and "年", followed
                    // by one row per task, so the grid alternates header and task runs in server
                    // order.
                    for (int i = 0; i < listListByYearBeen.get(0).getYearListMap().size(); i++) {
                        mainTops.add(new MainTopsBean(true, listListByYearBeen.get(0).getYearListMap().get(i).getYears() + "年"));
                        for (int j = 0; j < listListByYearBeen.get(0).getYearListMap().get(i).getYearList().size(); j++) {
                            MainTop MainTop = new MainTop();
                            // Only overdue tasks (server overTime 1) copy their detail fields,
                            // because the overdue dialog and the detail screen read them; every
                            // other value becomes code 2, which only needs the date to open the
                            // calendar.
                            if (listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getOverTime() == 1) {
                                //已经逾期
                                MainTop.setOverTime(1);
                                MainTop.setAddress(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getAddress());
                                MainTop.setCallName(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getCallName());
                                MainTop.setMark(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMark());
                                MainTop.setMatterContent(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterContent());
                                MainTop.setMatterTime(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterTime());
                                MainTop.setTelephone(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getTelephone());
                                MainTop.setMatterID(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterId());
                                MainTop.setMatterTitle(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterTitle());

                            } else {
                                //未逾期
                                MainTop.setOverTime(2);
                            }
                            // Marks the task "今" when it falls on the selected date;
                            // mCurrentSelectMonth is zero-based, so it is compared after adding 1.
                            if (listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterYear() == mCurrentSelectYear
                                    && listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterMonth() == (mCurrentSelectMonth + 1)
                                    && listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterDay() == mCurrentSelectDay) {
                                MainTop.setMatterDate("今");
                            } else {
                                // Other tasks show a zero-padded month.day, for example month 3
                                // and day 7 gives "03.07".
                                MainTop.setMatterDate(String.format("%02d", listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterMonth()) + "." + String.format("%02d", listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterDay()));
                            }
                            // The date fields are copied for every task, overdue or not, because
                            // the click handler passes them to the detail or calendar screen.
                            MainTop.setTaskType(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getTaskType());
                            MainTop.setmYear(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterYear());
                            MainTop.setmMonth(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterMonth());
                            MainTop.setmDay(listListByYearBeen.get(0).getYearListMap().get(i).getYearList().get(j).getMatterDay());
                            mainTops.add(new MainTopsBean(MainTop));
                        }
                    }
                }
                // The adapter holds the same mainTops instance, so one full refresh shows the
                // rebuilt rows.
                calendarMainAdapter.notifyDataSetChanged();
            }
        };
        getMatterByNowOnNext = new SubscriberOnNextListener<List<Schedule>>() {

            @Override
            public void onNext(List<Schedule> schedules) {
                // The old list is emptied before the field is pointed at the server's list, and
                // the adapter is then given the new list.
                mScheduleList.clear();
                mScheduleList = schedules;
                mScheduleAdapter.changeAllData(mScheduleList);
                //判断是否显示没有待完成日程
                if (rlNoTask != null) {
                    rlNoTask.setVisibility(mScheduleList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        };
    }

    /**
     * Both lists are reloaded each time the fragment resumes, which picks up changes made in the
     * detail and calendar screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getListByYear();
        getMatterByNow();
    }

    /**
     * The RxBus subscriptions live until onDestroy rather than onDestroyView, so an event arriving
     * between the two would run against unbound views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxSubscriptionAddSchedule != null && !rxSubscriptionAddSchedule.isUnsubscribed()) {
            rxSubscriptionAddSchedule.unsubscribe();
        }
        if (rxSubscriptionDeleteSchedule != null && !rxSubscriptionDeleteSchedule.isUnsubscribed()) {
            rxSubscriptionDeleteSchedule.unsubscribe();
        }
        if (rxSubscriptionUpdateSchedule != null && !rxSubscriptionUpdateSchedule.isUnsubscribed()) {
            rxSubscriptionUpdateSchedule.unsubscribe();
        }
    }

    /**
     * The sticky top bar appears once the page has scrolled at least the grid's height, for
     * example y 600 with a 600-pixel grid shows it, and y 599 hides it.
     */
    @Override
    public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
        if (y >= rvRecycler.getHeight()) {
            rlTopData.setVisibility(View.VISIBLE);
        } else if (y < rvRecycler.getHeight()) {
            rlTopData.setVisibility(View.GONE);
        }
    }

    /**
     * Both add buttons send the same selected date with a one-based month and open the same screen
     * with the same transition; only their position on the page differs.
     */
    @OnClick({R.id.tv_find_more, R.id.iv_more, R.id.iv_add_schedule, R.id.iv_add_schedule_top, R.id.tv_finish, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_more:
                IntentUtil.launch(getActivity(), CalendarMainDetailActivity.class);
                break;
            case R.id.iv_more:
                IntentParam intentRecordParam = new IntentParam();
                IntentUtil.launch(getActivity(), intentRecordParam, SucheduleRecordActivity.class);
                break;
            case R.id.iv_add_schedule:
                IntentParam intentParam1 = new IntentParam();
                intentParam1.putExtra("mCurrentSelectYear", mCurrentSelectYear);
                intentParam1.putExtra("mCurrentSelectMonth", mCurrentSelectMonth + 1);
                intentParam1.putExtra("mCurrentSelectDay", mCurrentSelectDay);
                IntentUtil.launch(getActivity(), intentParam1, SucheduleDetailActivity.class);
                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.fade_1_to_0);
                break;
            case R.id.iv_add_schedule_top:
                IntentParam intentParam2 = new IntentParam();
                intentParam2.putExtra("mCurrentSelectYear", mCurrentSelectYear);
                intentParam2.putExtra("mCurrentSelectMonth", mCurrentSelectMonth + 1);
                intentParam2.putExtra("mCurrentSelectDay", mCurrentSelectDay);
                IntentUtil.launch(getActivity(), intentParam2, SucheduleDetailActivity.class);
                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.fade_1_to_0);
                break;
            // Stores false under the shared flag key, which getUserInfo reads with a default of
            // true, so once dismissed the intro list stays hidden on later loads.
            case R.id.tv_finish:
                SPUtil.putDataIndependentUser(Constants.spKeyForIsSeletedType, false);
                llSchList.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // The picker's text is converted to epoch milliseconds and saved as the wedding
                // day.
                KLog.e("wheelTime.getTime()------>"+wheelTime.getTime());
                endUserInfo(fixWheelTime(wheelTime.getTime()));
                break;
        }
    }

    /**
     * Splits the picker text on the first space and then on "-" into three numeric fields; the
     * first field is treated as an offset where 1 means the current year, so with current year Y a
     * value of 3 gives Y+2; month and day are zero-padded and the result is local midnight of that
     * day.
     */
    private long fixWheelTime(String time) {
        Date matterTime = null;
        String[] str = time.split(" ");
        KLog.e("str--------->"+str[0]);
        String[] date = str[0].split("-");
        KLog.e("date--------->"+date[0]);

        String cYear = (calendar.get(Calendar.YEAR) + (Integer.valueOf(date[0]) - 1)) + "";
        int mSelectMonth = Integer.valueOf(date[1]);
        int mSelectDay = Integer.valueOf(date[2]);
        //格式化
        String monthNewString = String.format("%02d", mSelectMonth);
        String dayNewString = String.format("%02d", mSelectDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 例如:2011-11-11 00:00:00
        String dateStr = cYear + "-" + monthNewString + "-" + dayNewString + " 00:00:00";
        // SimpleDateFormat uses the default time zone, so the returned milliseconds depend on the
        // device's zone.
        try {
            matterTime = sdf.parse(dateStr);
        } catch (Exception e) {
        }
        return matterTime.getTime();
    }

    /**
     * 逾期提醒dialog
     *
     * @param date
     * @param content
     * @param mainTop 日程主体
     */
    private void showYuQiDialog(String date, String content, final MainTop mainTop) {
        // The negative button reopens the task in the detail screen to change its date; the
        // positive button marks it done on the server.
        CustomDialog yuQiDialog = new CustomDialog(getActivity());
        yuQiDialog.baseDialogForIOS(getActivity(), date, content, "调整日期", "点击完成", new CustomDialog.NegativeOnClick() {

            @Override
            public void onNegativeClick() {
                //调整日程
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("mainTop", mainTop);
                IntentUtil.launch(getActivity(), intentParam, SucheduleDetailActivity.class);
            }
        }, new CustomDialog.PositiveOnClick() {

            @Override
            public void onPositiveClick() {
                //点击完成任务
                updateScheduleState(mainTop.getMatterID());
            }
        });
    }

    //=========日程完成===========
    public void updateScheduleState(int mattterId) {
        // A new listener is made on each call; after the server confirms, the yearly grid is
        // reloaded so the completed task's row changes.
        updateScheduleStateOnNext = new SubscriberOnNextListener<String>() {

            @Override
            public void onNext(String str) {
                getListByYear();
            }
        };
        // With no connection nothing is sent and no message is shown, so the dialog closes without
        // effect.
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("matterId", mattterId);
            map.put("mobile", GlobalVar.getMoblie());
            // state 1 is the value sent to mark the matter complete.
            map.put("state", 1);
            HttpMethods.getInstance().updateScheduleState(
                    new ProgressSubscriber<>(updateScheduleStateOnNext, getActivity()), map);
        }
    }

    /**
     * 获取是否选择过婚期
     */
    private void getUserInfo() {
        // The intro list's visibility comes from the local flag, not from the response, and the
        // date selector is shown when the server's weddingDay is empty or null.
        getUserInfoOnNext = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfo) {
                boolean mFirst = SPUtil.getBooleanIndependentUser(Constants.spKeyForIsSeletedType, true);
                if (mFirst) {
                    llSchList.setVisibility(View.VISIBLE);
                } else {
                    llSchList.setVisibility(View.GONE);
                }
                // "".equals(...) returns false for null instead of throwing, and the null test
                // that follows covers that case.
                if ("".equals(userInfo.getWeddingDay()) || userInfo.getWeddingDay() == null) {
                    KLog.e("userInfo.getWeddingDay()========>"+userInfo.getWeddingDay());
                    llSchSelectDate.setVisibility(View.VISIBLE);
                } else {
                    llSchSelectDate.setVisibility(View.GONE);
                }
            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("userId", GlobalVar.getUserId());
            HttpMethods.getInstance().getUserInfo(
                    new ProgressSubscriber<>(getUserInfoOnNext, getActivity()), map);

        }
    }

    /**
     * Runs on every visibility hint change, so the user info and both panels are refreshed
     * whenever the fragment is shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the @Bind views; after this those fields are null until the view is recreated.
        ButterKnife.unbind(this);
    }

    /**
     * The wedding day is sent as epoch milliseconds; on success only the date selector is hidden,
     * and the intro list's flag is left as it is.
     */
    private void endUserInfo(long weddingDay) {
        //保存婚期
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            editUserInfoOnNext = new SubscriberOnNextListener<UserInfoBean>() {
                @Override
                public void onNext(UserInfoBean userInfo) {
                    KLog.e("修改婚期成功");
                    llSchSelectDate.setVisibility(View.GONE);
                }
            };
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("userId", GlobalVar.getUserId());
            map.put("weddingDay", weddingDay);
            HttpMethods.getInstance().editUserInfo(
                    new ProgressSubscriber<>(editUserInfoOnNext, getActivity()), map);

        }
    }
}
