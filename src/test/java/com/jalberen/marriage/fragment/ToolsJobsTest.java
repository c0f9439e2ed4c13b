/*
 * Robolectric tests that drive the Tools tab of the main screen and the calendar, detail, edit and
 * record screens it opens, checking both what the views show and what the server holds afterwards.
 * Each test starts by calling openTools, which logs in, selects the Tools tab and returns that
 * fragment's view. Taps that open a screen only record an intent, which the test reads from the
 * shadow activity and passes to AppRun.start. Checks that depend on a response are wrapped in
 * AppRun.waitFor with a polling condition. Server state is read back through ask, which sends JSON
 * carrying the login token; todayOnServer and matters are shortcuts over it.
 */
package com.jalberen.marriage.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.adapter.CalendarMainAdapter;
import com.jalberen.marriage.calendar.CalendarActivity;
import com.jalberen.marriage.calendar.SucheduleDetailActivity;
import com.jalberen.marriage.calendar.SucheduleRecordActivity;
import com.jalberen.marriage.calendar.adapter.MainDetailAdapter;
import com.jalberen.marriage.calendar.bean.MainTop;
import com.jalberen.marriage.calendar.bean.MainTopsBean;
import com.jalberen.marriage.calendar.widget.calendar.month.MonthCalendarView;
import com.jalberen.marriage.calendar.widget.calendar.week.WeekCalendarView;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工具 tab: 婚期选择, 备婚总览 (按年事项, 今日事项, 农历, 天气), 逾期事项
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    /**
     * Logged-in main activity, set by openTools; later steps read the intents it started through
     * shadowOf(main).
     */
    private MainActivity main;

    /**
     * JUnit runs this before every test, so each test begins with AppRun.startServer having been
     * called.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    /**
     * JUnit runs this after every test, pass or fail, so the preference state each test leaves is
     * dropped before the next one starts.
     */
    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    @Test
    public void setsTheWeddingDateWhileTheProfileHasNone() throws Exception {
        // The account used here has no wedding day, per the test name, so the Tools tab is
        // expected to show its date picker panel instead of the overview.
        final View tools = openTools("13800000009");
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the date selection panel is visible; reading the picker wheels
                // before that would hit views the fragment has not shown yet.
                return tools.findViewById(R.id.ll_sch_select_date).getVisibility() == View.VISIBLE;
            }
        });
        // The picker holds three WheelView children, used here in the order year, month, day: item
        // 1 of the year wheel is next year, item 4 of the 0-based month wheel is May, and item 19
        // of the day wheel is day 20.
        ViewGroup picker = (ViewGroup) tools.findViewById(R.id.timepicker);
        ((WheelView) picker.getChildAt(0)).setCurrentItem(1);
        ((WheelView) picker.getChildAt(1)).setCurrentItem(4);
        ((WheelView) picker.getChildAt(2)).setCurrentItem(19);
        //the tab asks for the profile more than once: the last answer would show the picker again
        AppRun.waitForRequests();
        // Confirming saves the chosen date; the panel is then expected to go from visible to GONE,
        // which the next wait checks.
        tap(tools.findViewById(R.id.tv_confirm));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tools.findViewById(R.id.ll_sch_select_date).getVisibility() == View.GONE;
            }
        });
        // Builds the expected wedding day, next year on May 20, to compare with what the server
        // stored.
        Calendar day = Calendar.getInstance();
        // clear() zeroes hour, minute, second and millisecond; without it the Calendar would keep
        // the current time of day and the millisecond values could never match.
        day.clear();
        day.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.MAY, 20);
        // Reads the profile back from the server rather than from the view, so the check covers
        // the save request itself.
        JsonObject user = ask("user/getUserInfo", "\"userId\": " + GlobalVar.getUserId());
        // The stored weddingDay is compared as epoch milliseconds of local midnight on that day.
        assertEquals(day.getTimeInMillis(), user.getAsJsonObject("_data").get("weddingDay").getAsLong());
        //推荐分类: 不再显示
        assertEquals(View.VISIBLE, tools.findViewById(R.id.ll_sch_list).getVisibility());
        // Tapping finish is expected to hide the recommended category list.
        tap(tools.findViewById(R.id.tv_finish));
        assertEquals(View.GONE, tools.findViewById(R.id.ll_sch_list).getVisibility());
        // The default of true is passed so that the assertion fails if the key was never written;
        // passing means it was stored as false.
        assertFalse(SPUtil.getBooleanIndependentUser(Constants.spKeyForIsSeletedType, true));
    }

    @Test
    public void showsTheMattersByYearWithLunarDateAndWeather() throws Exception {
        // This account has matters spread over several years, including an overdue one and ones
        // far in the future.
        View tools = openTools("13800000019");
        // The Tools grid is a CalendarMainAdapter whose rows are MainTopsBean items, either year
        // headers or rows carrying a MainTop in t.
        final CalendarMainAdapter grid = (CalendarMainAdapter) ((RecyclerView) tools.findViewById(R.id.rv_recycler)).getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the first row to be a year header, not merely for a non-empty list.
                return grid.getData().size() > 0 && grid.getData().get(0).isHeader;
            }
        });
        // Row 0 is the header of the earliest year; row 1 is its first matter.
        assertEquals("2020年", grid.getData().get(0).header);
        MainTop engagement = grid.getData().get(1).t;
        // overTime 1 is what an overdue matter carries here; the future wedding in 2099 carries 2.
        assertEquals(1, engagement.getOverTime());
        // Matter dates are shown as month.day with two digits each, so May 20 reads 05.20.
        assertEquals("05.20", engagement.getMatterDate());
        assertEquals("订婚宴酒店", engagement.getMatterContent());
        // Months in MainTop are 1-based here: 10 is October, the month the calendar screen later
        // titles 十月.
        MainTop wedding = grid.getData().get(indexOf(grid, 2099, 10, 1)).t;
        assertEquals(2, wedding.getOverTime());
        // Headers are collected from the whole grid and checked as a set, so the test does not
        // depend on their exact positions.
        assertTrue(headers(grid).containsAll(Arrays.asList("2020年", "2021年", "2022年", "2099年")));
        // The weather line joins the label, the condition and a low~high range in ℃.
        assertEquals("天气 晴 -14℃~-5℃", ((TextView) tools.findViewById(R.id.tv_cur_weather)).getText().toString());
        // Only the shape of the lunar date is checked, 农历 followed by a month and a day, since its
        // value depends on the day the test runs.
        assertTrue(((TextView) tools.findViewById(R.id.tv_cur_lunar_date)).getText().toString().matches("农历 \\S+月\\S+"));
    }

    @Test
    public void finishesAnOverdueMatterFromItsDialog() throws Exception {
        // Same account as the year test, so the overdue matter of 2021-03-08 is present.
        View tools = openTools("13800000019");
        final RecyclerView list = (RecyclerView) tools.findViewById(R.id.rv_recycler);
        final CalendarMainAdapter grid = (CalendarMainAdapter) list.getAdapter();
        // Waits until the overdue row of March 8, 2021 has been loaded into the grid.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indexOf(grid, 2021, 3, 8) >= 0;
            }
        });
        // Tapping an overdue row opens a dialog instead of another screen.
        AppRun.tap(list, indexOf(grid, 2021, 3, 8), 0);
        // ShadowDialog.getLatestDialog returns the dialog most recently shown, which is the
        // overdue prompt just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text quotes the matter title and says it is overdue.
        assertEquals("\"试婚纱\"已经逾期", ((TextView) dialog.findViewById(R.id.tv_commonlib_dialog_content)).getText().toString());
        // The positive button marks the matter done.
        tap(dialog.findViewById(R.id.tv_commonlib_dialog_positive));
        // The index is looked up again on each poll rather than reused, because the rows can be
        // rebuilt when the data reloads.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the positive button the row's overTime is expected to change from 1 to 2.
                return grid.getData().get(indexOf(grid, 2021, 3, 8)).t.getOverTime() == 2;
            }
        });
        // Reads that day back from the server; state 1 is the finished state, per the comment
        // above matters.
        JsonObject day = ask("usermarrything/getAllMatterList", "\"matterYear\": 2021, \"matterMonth\": 3, \"matterDay\": 8");
        assertEquals(1, day.getAsJsonArray("_data").get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void browsesTheMonthAndWeekCalendarFromAComingMatter() throws Exception {
        // Opens the same multi-year account to reach its future wedding matter.
        View tools = openTools("13800000019");
        final RecyclerView list = (RecyclerView) tools.findViewById(R.id.rv_recycler);
        final CalendarMainAdapter grid = (CalendarMainAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the row of October 1, 2099.
                return indexOf(grid, 2099, 10, 1) >= 0;
            }
        });
        // A matter that is not overdue opens the calendar screen directly, with no dialog.
        AppRun.tap(list, indexOf(grid, 2099, 10, 1), 0);
        // Robolectric only records the intent a tap starts; AppRun.start is given that intent to
        // bring the calendar activity up.
        final Activity calendar = AppRun.start(shadowOf(main).getNextStartedActivity());
        assertTrue(calendar instanceof CalendarActivity);
        final RecyclerView day = (RecyclerView) calendar.findViewById(R.id.rvScheduleList);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // October 1, 2099 is expected to hold three matters in the day list.
                return day.getAdapter().getItemCount() == 3;
            }
        });
        // Runs the main looper for a second so posted updates, such as the year and month titles,
        // are applied before they are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2099年", ((TextView) calendar.findViewById(R.id.tvTitleYear)).getText().toString());
        assertEquals("十月", ((TextView) calendar.findViewById(R.id.tvTitleMonth)).getText().toString());
        // titleOf scrolls to the row first, so even an off-screen position can be read.
        assertEquals("婚礼当天", titleOf(day, 0));
        //选中15日
        MonthCalendarView month = (MonthCalendarView) calendar.findViewById(R.id.mcvCalendar);
        // clickThisMonth takes a 0-based month, so 9 here is October, the same month that MainTop
        // stores as 10.
        month.getCurrentMonthView().clickThisMonth(2099, 9, 15);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The 15th also holds three matters, but its first title differs from the 1st's,
                // which shows the day list really changed.
                return day.getAdapter().getItemCount() == 3 && "蜜月出发".equals(titleOf(day, 0));
            }
        });
        //周视图往回滑两周: 10月1日
        WeekCalendarView week = (WeekCalendarView) calendar.findViewById(R.id.wcvCalendar);
        // The week view sits on the week of October 15 after the month click; two weeks back, 15 -
        // 14, lands on October 1, whose first matter is the wedding day again.
        week.setCurrentItem(week.getCurrentItem() - 2, false);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return day.getAdapter().getItemCount() == 3 && "婚礼当天".equals(titleOf(day, 0));
            }
        });
        //滑到下个月: 没有事项
        month.setCurrentItem(month.getCurrentItem() + 1, false);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With no matters the empty-state layout is expected to become visible.
                return calendar.findViewById(R.id.rlNoTask).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("十一月", ((TextView) calendar.findViewById(R.id.tvTitleMonth)).getText().toString());
        //回到今天
        tap(calendar.findViewById(R.id.tv_today));
        // Lets posted title updates run before the titles are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The year title is compared with the year of the test run, and the button is expected to
        // hide once the calendar shows today.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", ((TextView) calendar.findViewById(R.id.tvTitleYear)).getText().toString());
        assertEquals(View.GONE, calendar.findViewById(R.id.tv_today).getVisibility());
    }

    @Test
    public void listsAllMattersByYearAndReschedulesAnOverdueOne() throws Exception {
        View tools = openTools("13800000019");
        // The find-more button opens the full list of matters by year.
        tap(tools.findViewById(R.id.tv_find_more));
        // The started intent is taken from main, where the Tools fragment lives.
        Activity detail = AppRun.start(shadowOf(main).getNextStartedActivity());
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // MainDetailAdapter rows are headers or matters, like the Tools grid, and are searched by
        // title with indexOf.
        final MainDetailAdapter years = (MainDetailAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return years.getData().size() > 0;
            }
        });
        // The earliest year comes first in this list too.
        assertEquals("2020年", years.getData().get(0).header);
        // The ring matter is the first matter of 2022, so the row just above it is that year's
        // header.
        int ring = indexOf(years, "选婚戒");
        assertEquals("2022年", years.getData().get(ring - 1).header);
        //地点: 有地点的一行显示它, 跟在后面没有地点的一行不显示
        int wedding = indexOf(years, "婚礼当天");
        // The wedding and honeymoon rows are next to each other, which lets the address check
        // compare a row with an address against the row right after it.
        assertEquals(wedding + 1, indexOf(years, "蜜月出发"));
        // row scrolls the list and runs the looper, so the view holder exists before its address
        // view is read.
        View address = row(list, wedding).findViewById(R.id.tv_card_address);
        assertEquals("地点：北京饭店", ((TextView) address).getText().toString());
        assertTrue(address.isShown());
        assertFalse(row(list, wedding + 1).findViewById(R.id.tv_card_address).isShown());
        // The ring matter is overdue, so tapping it shows the overdue dialog while the row keeps
        // its date.
        AppRun.tap(list, ring, 0);
        assertEquals("06.18", ((TextView) list.findViewHolderForAdapterPosition(ring).itemView.findViewById(R.id.tv_date)).getText().toString());
        //逾期: 调整日期
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commonlib_dialog_negative));
        // The edit screen is started from the detail activity, so its intent is read from that
        // shadow instead of main.
        final Activity edit = AppRun.start(shadowOf(detail).getNextStartedActivity());
        assertTrue(edit instanceof SucheduleDetailActivity);
        // The edit screen is expected to open with the matter's own date, title and address filled
        // in.
        assertEquals("2022年6月18日", ((TextView) edit.findViewById(R.id.tv_year_todo)).getText().toString());
        assertEquals("选婚戒", ((TextView) edit.findViewById(R.id.et_suchedule_name)).getText().toString());
        assertEquals("王府井", ((TextView) edit.findViewById(R.id.et_address)).getText().toString());
        // Tapping the date field is expected to open a DatePickerDialog, which getLatestDialog
        // then returns.
        tap(edit.findViewById(R.id.edit_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so 5 is June; the server is then queried with
        // matterMonth 6 for the same day.
        picker.updateDate(2099, 5, 18);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Saving is expected to finish the edit activity once the request is done, which the wait
        // below polls for.
        tap(edit.findViewById(R.id.tv_sure));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // Queries June 18, 2099, the new date, to confirm the matter moved there.
        JsonObject day = ask("usermarrything/getAllMatterList", "\"matterYear\": 2099, \"matterMonth\": 6, \"matterDay\": 18");
        assertEquals("选婚戒", day.getAsJsonArray("_data").get(0).getAsJsonObject().get("matterTitle").getAsString());
        // The remark was already on the matter and was not typed in by the test, so this shows
        // rescheduling keeps it.
        assertEquals("带上预算", day.getAsJsonArray("_data").get(0).getAsJsonObject().get("mark").getAsString());
    }

    @Test
    public void addsEditsAndDeletesAMatterOfToday() throws Exception {
        View tools = openTools("13800000019");
        // rv_schedule_record_list is the list of today's matters in the Tools tab.
        final RecyclerView today = (RecyclerView) tools.findViewById(R.id.rv_schedule_record_list);
        tap(tools.findViewById(R.id.iv_add_schedule));
        // The add button opens the add-matter activity, whose intent is read from main.
        final Activity add = AppRun.start(shadowOf(main).getNextStartedActivity());
        Calendar now = Calendar.getInstance();
        // A new matter defaults to today, shown without zero padding; Calendar.MONTH is 0-based,
        // hence the + 1.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) add.findViewById(R.id.tv_year_todo)).getText().toString());
        //分类"婚庆"的推荐事项
        RecyclerView types = (RecyclerView) add.findViewById(R.id.rv_suchedle_top);
        // Category tiles are numbered from 0; tile 1 is the category whose matters get taskType 2,
        // as checked below.
        AppRun.tap(types, 1, 0);
        final TagFlowLayout tags = (TagFlowLayout) add.findViewById(R.id.tf_recommend_tag);
        // Waits for that category's two recommended tags, with 选择婚庆公司 first.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.getChildCount() == 2
                        && "选择婚庆公司".equals(((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
            }
        });
        // Tapping a tag copies its text into the matter name field.
        tap(((ViewGroup) tags.getChildAt(0)).getChildAt(0));
        assertEquals("选择婚庆公司", ((TextView) add.findViewById(R.id.et_suchedule_name)).getText().toString());
        // Tapped before the remark and contact fields are filled in.
        tap(add.findViewById(R.id.tv_hide_or_show));
        ((EditText) add.findViewById(R.id.et_beizhu)).setText("要三家报价");
        ((EditText) add.findViewById(R.id.et_lianxiren_call)).setText("13900000002");
        tap(add.findViewById(R.id.tv_sure));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits both for the add screen to close and for today's list to show three rows.
                return add.isFinishing() && today.getAdapter().getItemCount() == 3;
            }
        });
        // The new matter is read back from the server as the first entry for today.
        JsonObject added = todayOnServer().get(0).getAsJsonObject();
        // taskType 2 comes from tapping tile 1: tile i gives type i + 1, as the empty-account test
        // also checks.
        assertEquals(2, added.get("taskType").getAsInt());
        assertEquals("要三家报价", added.get("mark").getAsString());
        assertEquals("选择婚庆公司", titleOf(today, 0));
        //点开编辑
        tap(today.findViewHolderForAdapterPosition(0).itemView);
        final Activity edit = AppRun.start(shadowOf(main).getNextStartedActivity());
        // The phone number saved before is expected to be shown again in the edit screen.
        assertEquals("13900000002", ((TextView) edit.findViewById(R.id.et_lianxiren_call)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_suchedule_name)).setText("签婚庆合同");
        // Saving is expected to finish the edit activity, which the wait below polls for.
        tap(edit.findViewById(R.id.tv_sure));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The renamed title is read from the server, not from the list.
        assertEquals("签婚庆合同", todayOnServer().get(0).getAsJsonObject().get("matterTitle").getAsString());
        // The matterId is unchanged, so editing updated the same matter instead of adding a new
        // one.
        assertEquals(added.get("matterId"), todayOnServer().get(0).getAsJsonObject().get("matterId"));
        //删除
        tap(today.findViewHolderForAdapterPosition(0).itemView);
        // The same tap opens the edit screen again, now used to delete.
        final Activity delete = AppRun.start(shadowOf(main).getNextStartedActivity());
        tap(delete.findViewById(R.id.tv_delete));
        // The delete asks for confirmation first; tv_dialog_confirm accepts it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return delete.isFinishing();
            }
        });
        // The server then holds no matter for today, so the one added was the only one there.
        assertEquals(0, todayOnServer().size());
    }

    @Test
    public void reviewsMattersByCategoryCompletesUndoesDeletesAndClearsAll() throws Exception {
        // This account has open and finished matters shown on the record screen.
        View tools = openTools("13800000029");
        tap(tools.findViewById(R.id.iv_more));
        // The more button opens the record screen, which holds three pages: 0 recommended tasks, 1
        // open matters, 2 finished matters.
        final SucheduleRecordActivity record = (SucheduleRecordActivity) AppRun.start(shadowOf(main).getNextStartedActivity());
        //待完成: 打勾完成
        final RecyclerView open = list(record, 1);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The open page starts with two matters.
                return ((BaseQuickAdapter) open.getAdapter()).getData().size() == 2;
            }
        });
        assertEquals("预订婚车", titleOf(open, 0));
        // Tapping the status icon of the first open matter marks it done.
        AppRun.tap(open, 0, R.id.iv_schedule_status);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The open list drops from 2 to 1 while the server's finished count rises to 2.
                return ((BaseQuickAdapter) open.getAdapter()).getData().size() == 1 && matters(1).size() == 2;
            }
        });
        //已完成: 取消完成, 删除 (the page's first list, come late, would join the new one)
        AppRun.waitForRequests();
        ((RadioButton) record.findViewById(R.id.radioButton3)).setChecked(true);
        // Checking the radio button switches the pager; list idles the looper so the page's
        // fragment has its view before the list is read.
        final RecyclerView finished = list(record, 2);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) finished.getAdapter()).getData().size() == 2;
            }
        });
        // The finished page holds two matters, 领结婚证 first.
        assertEquals("领结婚证", titleOf(finished, 0));
        // Tapping the row root asks to delete; confirming removes that matter.
        AppRun.tap(finished, 0, R.id.ll_item_root);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // Tapping the status icon of the row now at position 0 undoes its completion.
        AppRun.tap(finished, 0, R.id.iv_schedule_status);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // One finished matter deleted and one undone leaves 0 finished, while the open
                // count goes back from 1 to 2.
                return matters(1).size() == 0 && matters(2).size() == 2;
            }
        });
        //推荐任务: 按分类"婚庆"
        ((RadioButton) record.findViewById(R.id.radioButton1)).setChecked(true);
        final RecyclerView tasks = list(record, 0);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All categories together give ten recommended tasks.
                return ((BaseQuickAdapter) tasks.getAdapter()).getData().size() == 10;
            }
        });
        // Tapping category 1 in the title row filters the tasks, leaving two.
        AppRun.tap((RecyclerView) record.findViewById(R.id.rv_suchedle_record_title), 1, 0);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) tasks.getAdapter()).getData().size() == 2;
            }
        });
        // The second task's name is read from the tvScheduleTime view of its row.
        assertEquals("确定婚礼主持人", ((TextView) tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvScheduleTime)).getText().toString());
        //清空
        tap(record.findViewById(R.id.action_iv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除全部任务", ((TextView) confirm.findViewById(R.id.tv_dialog_confirm_title)).getText().toString());
        tap(confirm.findViewById(R.id.tv_dialog_confirm));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Only the open matters are checked; the finished ones were already 0 before
                // clearing.
                return matters(2).size() == 0;
            }
        });
    }

    @Test
    public void withoutMattersShowsTheCategoryTilesAndRefusesWhatIsWrong() throws Exception {
        // The same account as the wedding-date test, with no matters.
        View tools = openTools("13800000009");
        final CalendarMainAdapter grid = (CalendarMainAdapter) ((RecyclerView) tools.findViewById(R.id.rv_recycler)).getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With no matters the grid shows eight category tiles instead of year headers and
                // matters.
                return grid.getData().size() == 8;
            }
        });
        // Each tile has overTime 0 and taskType i + 1, so tile 0 is type 1 and tile 7 is type 8.
        for (int i = 0; i < 8; i++) {
            assertEquals(0, grid.getData().get(i).t.getOverTime());
            assertEquals(i + 1, grid.getData().get(i).t.getTaskType());
        }
        assertEquals(8, ((RecyclerView) tools.findViewById(R.id.rv_suchedle_normal)).getAdapter().getItemCount());
        //事项名称必填
        tap(tools.findViewById(R.id.iv_add_schedule));
        Activity add = AppRun.start(shadowOf(main).getNextStartedActivity());
        // Saving with an empty name is expected to stay on the screen and show a toast.
        tap(add.findViewById(R.id.tv_sure));
        assertEquals("请填写事项名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        //服务器的拒绝
        assertEquals("请填写事项名称", ask("usermarrything/insertOrUpdateMatter", "\"taskType\": 1").get("_msg").getAsString());
        assertEquals("该事项不存在", ask("usermarrything/deleteMatter", "\"mattterId\": 1").get("_msg").getAsString());
        assertEquals("状态不正确", ask("usermarrything/updateMatterState", "\"matterId\": 1, \"state\": 3").get("_msg").getAsString());
        assertEquals("暂无该城市的天气", ask("node/getWeather", "\"cityName\": \"拉萨\"").get("_msg").getAsString());
        // ask puts the login token first; this second token key replaces it when Gson parses the
        // object, so the server sees t0.
        assertEquals("登录已失效，请重新登录", ask("usermarrything/getListByYear", "\"token\": \"t0\"").get("_msg").getAsString());
    }

    /**
     * Matters the server holds for the test run's own date, with Calendar.MONTH turned into a
     * 1-based month.
     */
    private static JsonArray todayOnServer() throws Exception {
        Calendar now = Calendar.getInstance();
        return ask("usermarrything/getAllMatterList", "\"matterYear\": " + now.get(Calendar.YEAR) + ", \"matterMonth\": "
                + (now.get(Calendar.MONTH) + 1) + ", \"matterDay\": " + now.get(Calendar.DAY_OF_MONTH)).getAsJsonArray("_data");
    }

    //the user's matters of a state (1 finished, 2 open) on the server
    private static JsonArray matters(int state) throws Exception {
        // Queries the server's findByType with the given matterState, taskType -1 and rule 1, and
        // returns the _data array.
        return ask("usermarrything/findByType", "\"matterState\": " + state + ", \"taskType\": -1, \"rule\": 1").getAsJsonArray("_data");
    }

    //the list of a page of the record screen
    private static RecyclerView list(SucheduleRecordActivity record, int page) {
        // Lets the ViewPager create and attach the page's fragment before it is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so page
        // 0, 1 or 2 is found without a reference to the adapter.
        Fragment fragment = record.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_schedule + ":" + page);
        return (RecyclerView) fragment.getView().findViewById(R.id.rv_schedule);
    }

    /**
     * Finds the first grid row whose MainTop has that date, with a 1-based month, and returns -1
     * if there is none.
     */
    private static int indexOf(CalendarMainAdapter grid, int year, int month, int day) {
        for (int i = 0; i < grid.getData().size(); i++) {
            MainTop top = grid.getData().get(i).t;
            // The null check skips rows whose t is null, such as year headers.
            if (top != null && top.getmYear() == year && top.getmMonth() == month && top.getmDay() == day) {
                return i;
            }
        }
        // -1 lets the polling conditions above wait with a >= 0 test until the row appears.
        return -1;
    }

    /**
     * Finds the first matter row with that title, or -1; header rows are skipped before t is read.
     */
    private static int indexOf(MainDetailAdapter years, String matter) {
        for (int i = 0; i < years.getData().size(); i++) {
            if (!years.getData().get(i).isHeader && matter.equals(years.getData().get(i).t.getMatterContent())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects the header text of every header row in list order.
     */
    private static List<String> headers(CalendarMainAdapter grid) {
        List<String> headers = new ArrayList<>();
        for (MainTopsBean bean : grid.getData()) {
            if (bean.isHeader) {
                headers.add(bean.header);
            }
        }
        return headers;
    }

    /**
     * Reads the title view of a row, scrolling it into view first through row.
     */
    private static String titleOf(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvScheduleTitle)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so the
     * list is scrolled and the looper run before it is called.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    //logs in, taps the Tools tab and returns the Tools fragment's view
    private View openTools(String mobile) throws Exception {
        // Every test logs in with the same password; only the account differs.
        main = AppRun.login(mobile, "123456");
        ((RadioButton) main.findViewById(R.id.rb_main_tools)).setChecked(true);
        // The Tools tab is page 2 of the main ViewPager, found by the tag FragmentPagerAdapter
        // gives its fragments.
        Fragment tools = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":2");
        assertTrue(tools instanceof ToolsFragment);
        return tools.getView();
    }

    //asks the server as the logged-in app would (token of the login), for checking what it now holds
    static JsonObject ask(String path, String keys) throws Exception {
        // Builds the request body as text, the login token first and then the given keys after a
        // comma, or only the token when keys is empty; keys must therefore be valid JSON members.
        return AppRun.call(path, new JsonParser().parse("{\"token\": \"" + GlobalVar.getToken() + "\"" + (keys.isEmpty() ? "" : ", " + keys) + "}").getAsJsonObject());
    }
}
