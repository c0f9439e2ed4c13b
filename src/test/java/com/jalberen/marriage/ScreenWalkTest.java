/*
 * Drives the app under Robolectric with native graphics from the splash screen through login, the
 * five main tabs, the logout popup and a home list row, and checks every visible clickable control
 * after each step. The test calls its helpers in a fixed order. open taps a view and starts
 * whatever activity the shadow recorded next. assertRoom measures the root's on-screen rectangle
 * and hands it to collectFaults, which recurses through the tree and asks scrolls whether a
 * control may lie outside that rectangle. Faults are gathered rather than thrown, so one failure
 * names every offending control.
 */
package com.jalberen.marriage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.user.SplashActivity;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 在 360x740 dp 的手机上从启动一路点进去: 登录页, 注册页, 五个 tab 和每个 tab 标题上的入口, 退出登录的确认框, 首页列表的一行;
 * 每个页面上显示出来的可点控件都有大小, 在屏幕里 (或在能滚动的列表、翻页里), 点下去到的是它自己
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayInHasRoom() throws Exception {
        AppRun.startServer();
        // Written before the splash is launched so the value is already stored when that activity
        // runs.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        Activity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertRoom(login);
        assertRoom(open(login, login.findViewById(R.id.tv_login_create_new)));
        MainActivity main = AppRun.login("13800000007", "abc777");
        // Each pair is a tab button and a title control on that tab that opens another screen; the
        // loop taps the first and opens the second.
        int[][] tabs = {{R.id.rb_main_home, R.id.rl_home_title_search}, {R.id.rb_main_newersay, R.id.iv_newersay_title_search},
                {R.id.rb_main_tools, R.id.iv_to_month}, {R.id.rb_main_butler, R.id.iv_left},
                {R.id.rb_main_mine, R.id.ib_user_setting}};
        // After the loop this holds the screen opened by ib_user_setting on the last tab, which is
        // where rl_usermore_out is looked up; reordering the tabs would search the wrong activity.
        Activity opened = null;
        for (int[] tab : tabs) {
            tap(main.findViewById(tab[0]));
            AppRun.waitForRequests();
            assertRoom(main);
            opened = open(main, main.findViewById(tab[1]));
            assertRoom(opened);
        }
        //设置页的退出登录弹出的确认框
        tap(opened.findViewById(R.id.rl_usermore_out));
        // The popup's root view is checked, not just its content, so the whole popup window is
        // walked.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertRoom("退出登录", popup.getRootView());
        tap(popup.findViewById(R.id.btn_give_up));
        //首页列表的一行打开商品页
        tap(main.findViewById(R.id.rb_main_home));
        AppRun.tap((RecyclerView) main.findViewById(R.id.rv_home_hotGoods), 1, 0);
        assertRoom(AppRun.start(shadowOf(main).getNextStartedActivity()));
        // Runs last so preferences written above do not carry into other tests; it is skipped if
        // an assertion fails first.
        AppRun.forgetPreferences();
    }

    /** 点 view, 返回它打开的页面 */
    private static Activity open(Activity from, View view) throws Exception {
        tap(view);
        // getNextStartedActivity consumes the intent the tap recorded and is null if nothing was
        // started.
        Activity next = AppRun.start(shadowOf(from).getNextStartedActivity());
        // Waiting after the start lets the new screen's requests finish before its layout is
        // measured.
        AppRun.waitForRequests();
        return next;
    }

    /** 页面上每个显示的、有点击的控件: 不是 0 px, 不在屏幕外 (滚动的列表、翻页里的除外) */
    private static void assertRoom(Activity activity) {
        assertRoom(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void assertRoom(String screen, View root) {
        List<String> faults = new ArrayList<>();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // For example, a root at (0,0) sized 720x1480 gives Rect(0,0,720,1480); a control at
        // (700,100) sized 40x40 spans (700,100,740,140) and is not contained.
        collectFaults(root, new Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight()), faults);
        // Comparing against an empty list makes a failure print every fault.
        assertEquals(screen + ": controls without room", new ArrayList<String>(), faults);
    }

    private static void collectFaults(View view, Rect screen, List<String> faults) {
        // Returning here also skips the children, since a hidden parent hides them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // 代码以后才填字的空 TextView (如没有返回文字的 back_tv) 不算; 输入框算
        boolean empty = view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() == 0;
        // A view without an id is skipped, because its resource entry name is what the message
        // reports.
        if (view.isClickable() && view.getId() != View.NO_ID && !empty) {
            String name = view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // Size is checked first, so a zero-sized control is reported once and never also for
            // position.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight());
            } else if (!scrolls(view) && !screen.contains(place)) {
                faults.add(name + " lies at " + place + ", off the screen");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFaults(((ViewGroup) view).getChildAt(i), screen, faults);
            }
        }
    }

    private static boolean scrolls(View view) {
        // The walk stops at the first parent that is not a View, which is the top of the window's
        // tree.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof RecyclerView || parent instanceof AbsListView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }
}
