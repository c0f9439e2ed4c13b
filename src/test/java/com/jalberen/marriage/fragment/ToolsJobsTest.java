package com.jalberen.marriage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.adapter.CalendarMainAdapter;
import com.jalberen.marriage.calendar.CalendarActivity;
import com.jalberen.marriage.calendar.bean.MainTop;
import com.jalberen.marriage.calendar.bean.MainTopsBean;
import com.jalberen.marriage.calendar.widget.calendar.month.MonthCalendarView;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.server.MarriageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工具 tab (D1~D3): 婚期选择, 备婚总览 (按年事项, 今日事项, 农历, 天气), 逾期事项
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    @Test
    public void setsTheWeddingDateWhileTheProfileHasNone() throws Exception {
        final View tools = openTools("13800000009");
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tools.findViewById(R.id.ll_sch_select_date).getVisibility() == View.VISIBLE;
            }
        });
        ViewGroup picker = (ViewGroup) tools.findViewById(R.id.timepicker);
        ((WheelView) picker.getChildAt(0)).setCurrentItem(1);
        ((WheelView) picker.getChildAt(1)).setCurrentItem(4);
        ((WheelView) picker.getChildAt(2)).setCurrentItem(19);
        tools.findViewById(R.id.tv_confirm).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tools.findViewById(R.id.ll_sch_select_date).getVisibility() == View.GONE;
            }
        });
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.MAY, 20);
        JsonObject user = ask("user/getUserInfo", "\"userId\": " + GlobalVar.getUserId());
        assertEquals(day.getTimeInMillis(), user.getAsJsonObject("_data").get("weddingDay").getAsLong());
    }

    @Test
    public void showsTheMattersByYearWithLunarDateAndWeather() throws Exception {
        View tools = openTools("13800000019");
        final CalendarMainAdapter grid = (CalendarMainAdapter) ((RecyclerView) tools.findViewById(R.id.rv_recycler)).getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getData().size() > 0 && grid.getData().get(0).isHeader;
            }
        });
        assertEquals("2020年", grid.getData().get(0).header);
        MainTop engagement = grid.getData().get(1).t;
        assertEquals(1, engagement.getOverTime());
        assertEquals("05.20", engagement.getMatterDate());
        assertEquals("订婚宴酒店", engagement.getMatterContent());
        MainTop wedding = grid.getData().get(indexOf(grid, 2099, 10, 1)).t;
        assertEquals(2, wedding.getOverTime());
        assertTrue(headers(grid).containsAll(Arrays.asList("2020年", "2021年", "2022年", "2099年")));
        assertEquals("天气 晴 -14℃~-5℃", ((TextView) tools.findViewById(R.id.tv_cur_weather)).getText().toString());
        assertTrue(((TextView) tools.findViewById(R.id.tv_cur_lunar_date)).getText().toString().matches("农历 \\S+月\\S+"));
    }

    @Test
    public void finishesAnOverdueMatterFromItsDialog() throws Exception {
        View tools = openTools("13800000019");
        final RecyclerView list = (RecyclerView) tools.findViewById(R.id.rv_recycler);
        final CalendarMainAdapter grid = (CalendarMainAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indexOf(grid, 2021, 3, 8) >= 0;
            }
        });
        tapItem(list, indexOf(grid, 2021, 3, 8));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("\"试婚纱\"已经逾期", ((TextView) dialog.findViewById(R.id.tv_commonlib_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_commonlib_dialog_positive).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getData().get(indexOf(grid, 2021, 3, 8)).t.getOverTime() == 2;
            }
        });
        JsonObject day = ask("usermarrything/getAllMatterList", "\"matterYear\": 2021, \"matterMonth\": 3, \"matterDay\": 8");
        assertEquals(1, day.getAsJsonArray("_data").get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void browsesTheMonthAndWeekCalendarFromAComingMatter() throws Exception {
        View tools = openTools("13800000019");
        final RecyclerView list = (RecyclerView) tools.findViewById(R.id.rv_recycler);
        final CalendarMainAdapter grid = (CalendarMainAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indexOf(grid, 2099, 10, 1) >= 0;
            }
        });
        tapItem(list, indexOf(grid, 2099, 10, 1));
        final Activity calendar = AppRun.start(shadowOf(main).getNextStartedActivity());
        assertTrue(calendar instanceof CalendarActivity);
        final RecyclerView day = (RecyclerView) calendar.findViewById(R.id.rvScheduleList);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return day.getAdapter().getItemCount() == 3;
            }
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2099年", ((TextView) calendar.findViewById(R.id.tvTitleYear)).getText().toString());
        assertEquals("十月", ((TextView) calendar.findViewById(R.id.tvTitleMonth)).getText().toString());
        assertEquals("婚礼当天", titleOf(day, 0));
        //选中15日
        MonthCalendarView month = (MonthCalendarView) calendar.findViewById(R.id.mcvCalendar);
        month.getCurrentMonthView().clickThisMonth(2099, 9, 15);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return day.getAdapter().getItemCount() == 3 && "蜜月出发".equals(titleOf(day, 0));
            }
        });
        //滑到下个月: 没有事项
        month.setCurrentItem(month.getCurrentItem() + 1, false);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calendar.findViewById(R.id.rlNoTask).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("十一月", ((TextView) calendar.findViewById(R.id.tvTitleMonth)).getText().toString());
        //回到今天
        calendar.findViewById(R.id.tv_today).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", ((TextView) calendar.findViewById(R.id.tvTitleYear)).getText().toString());
        assertEquals(View.GONE, calendar.findViewById(R.id.tv_today).getVisibility());
    }

    private static int indexOf(CalendarMainAdapter grid, int year, int month, int day) {
        for (int i = 0; i < grid.getData().size(); i++) {
            MainTop top = grid.getData().get(i).t;
            if (top != null && top.getmYear() == year && top.getmMonth() == month && top.getmDay() == day) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> headers(CalendarMainAdapter grid) {
        List<String> headers = new ArrayList<>();
        for (MainTopsBean bean : grid.getData()) {
            if (bean.isHeader) {
                headers.add(bean.header);
            }
        }
        return headers;
    }

    private static String titleOf(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvScheduleTitle)).getText().toString();
    }

    //taps the item at an adapter position, scrolled into view
    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(list, list.findViewHolderForAdapterPosition(position).itemView);
        ShadowLooper.idleMainLooper();
    }

    //logs in, taps the Tools tab and returns the Tools fragment's view
    private View openTools(String mobile) throws Exception {
        main = AppRun.login(mobile, "123456");
        ((RadioButton) main.findViewById(R.id.rb_main_tools)).setChecked(true);
        Fragment tools = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":2");
        assertTrue(tools instanceof ToolsFragment);
        return tools.getView();
    }

    //asks the server as the logged-in app would (token of the login), for checking what it now holds
    static JsonObject ask(String path, String keys) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(MarriageServer.shared().baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        OutputStream out = connection.getOutputStream();
        out.write(("{\"token\": \"" + GlobalVar.getToken() + "\"" + (keys.isEmpty() ? "" : ", " + keys) + "}").getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
    }

    //a finger's tap on a view inside a RecyclerView (the list's item listener watches the touches)
    static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
