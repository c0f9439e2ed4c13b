/*
 * Robolectric tests for the butler tab of the main screen and the pages it opens: the wedding
 * steps, the assigned butler card, the latest butler event, confirming a pending butler, booking a
 * shop visit, calling the butler, the paged reminder list and the intro and step web pages. Each
 * test starts the local server in setUp and clears preferences in tearDown, so no login or booking
 * carries over between tests. Tests reach the tab through butlerTab, then wait on view state with
 * the waitFor helpers, because server replies arrive after the tap. The helpers are static so
 * other tests can reuse them.
 */
package com.jalberen.marriage.activity.bulter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.bigkoo.pickerview.lib.WheelView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.SplashActivity;
import com.jalberen.marriage.activity.web.WebviewActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.entity.ButlerMessageBean;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.server.MarriageServer;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 管家 tab: 婚礼步骤, 我的管家, 管家确认, 预约, 电话, 管家提醒, 介绍与步骤页
 */
@RunWith(RobolectricTestRunner.class)
public class ButlerJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so the login, list and booking requests below get replies.
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Clears stored preferences so a login or first-load flag from one test does not leak into
        // the next.
        AppRun.forgetPreferences();
    }

    @Test
    public void butlerTabShowsStepsMyButlerAndLatestEvent() throws Exception {
        // This account has a butler assigned, so the butler info block is shown and the reserve
        // image is hidden.
        View tab = butlerTab(AppRun.login("13800000007", "abc777"));
        waitForText(tab, R.id.tv_butler_name, "王管家");
        assertEquals("我的管家", text(tab, R.id.tv_title));
        assertEquals("资深婚礼管家", text(tab, R.id.tv_butler_position));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_butler_info).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_butler_reserve).getVisibility());
        // The newest event is shown, which is number 12 of the twelve in the reminder list test
        // below.
        waitForText(tab, R.id.tv_message_title, "管家大事件12");
        assertEquals("时间: 2027-01-12 14:00", text(tab, R.id.tv_message_time));
        RecyclerView steps = (RecyclerView) tab.findViewById(R.id.rv_wedding_step);
        // Three steps are served; only position 0 is read here, which must already be laid out.
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("订酒店", text(steps.getLayoutManager().findViewByPosition(0), R.id.tv_step_title));
    }

    @Test
    public void loggedOutButlerTabShowsStepsAndAsksForLogin() throws Exception {
        // Browsing without logging in, so both butler areas lead to the login page.
        Activity main = browse();
        View tab = butlerTab(main);
        waitForSteps(tab);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_butler_info).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_butler_reserve).getVisibility());
        // Both the reserve image and the news row are checked the same way; getNextStartedActivity
        // removes the intent it returns, so each pass sees only the activity started by its own
        // tap.
        for (int id : new int[]{R.id.iv_butler_reserve, R.id.ll_news}) {
            tap(tab.findViewById(id));
            ShadowLooper.idleMainLooper();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pendingButlerIsDeclinedThenTheNextAccepted() throws Exception {
        Activity main = AppRun.login("13800000077", "abc777");
        butlerTab(main);
        // This account has a pending butler, and selecting the tab brings up a confirm dialog
        // naming him.
        Dialog dialog = waitForDialog("管家李管家将为您服务，是否确认？");
        // Counts the dialogs shown before the tap, so waitForProgress ignores progress dialogs
        // from earlier requests.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(dialog.findViewById(R.id.tv_commonlib_dialog_negative));
        waitForProgress(shown);
        ((RadioButton) main.findViewById(R.id.rb_main_home)).setChecked(true);
        butlerTab(main);
        dialog = waitForDialog("管家赵管家将为您服务，是否确认？");
        shown = ShadowDialog.getShownDialogs().size();
        tap(dialog.findViewById(R.id.tv_commonlib_dialog_positive));
        waitForProgress(shown);
        ((RadioButton) main.findViewById(R.id.rb_main_home)).setChecked(true);
        // Accepting the second offer makes him the butler shown on the tab.
        waitForText(butlerTab(main), R.id.tv_butler_name, "赵管家");
    }

    @Test
    public void bookButlerForADayNearTheShop() throws Exception {
        Activity main = AppRun.login("13800000078", "abc777");
        View tab = butlerTab(main);
        tap(tab.findViewById(R.id.iv_butler_reserve));
        // The reserve image of an account without a butler opens the booking page.
        Activity order = AppRun.start(shadowOf(main).getNextStartedActivity());
        assertTrue(order instanceof BulterOrderActivity);
        BaiduMap map = ((MapView) order.findViewById(R.id.mv_baidu)).getMap();
        // The first overlay's marker and the map centre are both expected at the shop's
        // coordinates.
        assertEquals(39.928415, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-6);
        assertEquals(116.453225, map.getMapStatus().target.longitude, 1e-6);

        // Same day next year, which is never in the past.
        String day = pickDay(order, Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertEquals(day, text(order.findViewById(android.R.id.content), R.id.tv_meeting_time));
        tap(order.findViewById(R.id.btn_confirm_sure));
        // The confirmation text repeats the day that pickDay returned, in yyyy-MM-dd form.
        Dialog done = waitForDialog("您已预约" + day + "到店体验，管家会尽快与您联系");
        assertEquals("预约管家成功", text(done.findViewById(android.R.id.content), R.id.tv_commonlib_dialog_title));
        tap(done.findViewById(R.id.tv_commonlib_dialog_positive));
        // The positive button of the success dialog closes the booking page.
        assertTrue(order.isFinishing());
    }

    @Test
    public void bookingNeedsADayNotPastNorBookedAndALogin() throws Exception {
        Activity main = AppRun.login("13800000078", "abc777");
        tap(butlerTab(main).findViewById(R.id.iv_butler_reserve));
        Activity order = AppRun.start(shadowOf(main).getNextStartedActivity());
        // With no day picked, the check fails at once, so the toast is read without waiting.
        tap(order.findViewById(R.id.btn_confirm_sure));
        assertEquals("请选择体验日期", ShadowToast.getTextOfLatestToast());

        // Year 2016 is the first item of the year wheel, so today's month and day in that year is
        // in the past.
        pickDay(order, 2016);
        tap(order.findViewById(R.id.btn_confirm_sure));
        waitForToast("体验日期不能早于今天");

        String day = pickDay(order, Calendar.getInstance().get(Calendar.YEAR) + 2);
        tap(order.findViewById(R.id.btn_confirm_sure));
        waitForDialog("您已预约" + day + "到店体验，管家会尽快与您联系");
        // Confirming again after a successful booking is refused with a duplicate-booking toast
        // naming the same day.
        tap(order.findViewById(R.id.btn_confirm_sure));
        waitForToast("您已预约" + day + "的体验，请勿重复预约");

        // After logout the page asks for login and starts the login page instead of sending the
        // booking.
        GlobalVar.logout();
        tap(order.findViewById(R.id.btn_confirm_sure));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callMyButler() throws Exception {
        Activity main = AppRun.login("13800000007", "abc777");
        View tab = butlerTab(main);
        waitForText(tab, R.id.tv_butler_name, "王管家");
        tap(tab.findViewById(R.id.tv_butler_tel));
        // The dialog content carries the butler's phone number.
        Dialog dialog = waitForDialog("13900000001");
        tap(dialog.findViewById(R.id.tv_commonlib_dialog_positive));
        // Confirming the dialog starts a dial intent for that number, not a call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getData().toString());
    }

    @Test
    public void butlerRemindersArePaged() throws Exception {
        Activity main = AppRun.login("13800000007", "abc777");
        View tab = butlerTab(main);
        waitForText(tab, R.id.tv_butler_name, "王管家");
        tap(tab.findViewById(R.id.ll_news));
        Activity news = AppRun.start(shadowOf(main).getNextStartedActivity());
        final RecyclerView list = (RecyclerView) news.findViewById(R.id.rv_butler_message);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page holds ten reminders.
                return adapter.getData().size() == 10;
            }
        });
        assertEquals("管家大事件12", ((ButlerMessageBean) adapter.getItem(0)).getTitle());
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check scrolls to the last item and runs the main looper for 20 ms, which
                // lets the next page load; with twelve reminders served the condition holds after
                // the second page arrives.
                list.scrollToPosition(adapter.getItemCount() - 1);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return adapter.getData().size() == 12;
            }
        });
        // Items are newest first, so the twelfth is event 1.
        assertEquals("管家大事件1", ((ButlerMessageBean) adapter.getItem(11)).getTitle());
        assertEquals(13, adapter.getItemCount()); // 末尾是"没有更多"
    }

    @Test
    public void serviceIntroAndStepGuideLeadToTheGoods() throws Exception {
        Activity main = browse();
        View tab = butlerTab(main);
        tap(tab.findViewById(R.id.iv_butler_serve_intro));
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intro.getComponent().getClassName());
        // The intro image opens the web page activity with the intro URL in the URL extra.
        assertEquals(Constants.H5_BUTLER_SERVE_INTRO_URL, intro.getStringExtra(Constants.WEB_VIEW_URL));

        // Waits until step position 1 is laid out before tapping it.
        RecyclerView steps = waitForSteps(tab);
        AppRun.tap(steps, 1, 0);
        Activity step = AppRun.start(shadowOf(main).getNextStartedActivity());
        WebView web = (WebView) step.findViewById(R.id.wb_client);
        String link = MarriageServer.shared().baseUrl().replace("/jalberen-api/", "/h5/step/2.html");
        // The loaded URL carries an extra ?t= query after the page address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(link + "?t="));
        //页面里点了商品
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link + "#wedingSteps/goCommodyDetail=" + link.replace("step/2", "goods/101"));
        Intent goods = shadowOf(step).getNextStartedActivity();
        assertEquals(WebviewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("bizId"));
    }

    @Test
    public void homeButlerImageOpensTheButlerTab() throws Exception {
        MainActivity main = AppRun.login("13800000007", "abc777");
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>;
        // position 0 is the home page.
        View home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":0").getView();
        tap(home.findViewById(R.id.iv_butler_reserve));
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_butler)).isChecked());
        // The butler tab is pager page 3, the same page butlerTab reads.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    /** 从闪屏到登录页, 点"逛一逛"进主界面 */
    static Activity browse() throws Exception {
        // Stores false under the first-load key before launching the splash, so the flow reaches
        // the login page that holds tv_login_look.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        Activity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        tap(login.findViewById(R.id.tv_login_look));
        return AppRun.follow(shadowOf(login).getNextStartedActivity());
    }

    /** 在日期面板上选某年的今天, 点确定, 返回所选日期 */
    static String pickDay(Activity order, int year) throws Exception {
        // Opens the date panel; the wheels and the 确定 button are then searched under the
        // activity's content view.
        tap(order.findViewById(R.id.rl_date_picker));
        View content = order.findViewById(android.R.id.content);
        List<View> wheels = new ArrayList<View>();
        find(content, WheelView.class, null, wheels);
        ((WheelView) wheels.get(0)).setCurrentItem(year - 2016);
        List<View> buttons = new ArrayList<View>();
        find(content, TextView.class, "确定", buttons);
        tap(buttons.get(0));
        // The returned string is today's month and day in the chosen year, matching what the panel
        // keeps because the other wheels are left as they are.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.YEAR, year);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Depth-first walk that collects every view of the given type, in layout order; when text is
     * not null, type must be a TextView kind, because the view is cast before its text is
     * compared.
     */
    private static void find(View view, Class<?> type, String text, List<View> found) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, text, found);
            }
        }
    }

    /**
     * Returns the steps list once its adapter is set and position 1 has a laid-out view, so
     * callers can tap the second step.
     */
    static RecyclerView waitForSteps(View tab) throws Exception {
        final RecyclerView steps = (RecyclerView) tab.findViewById(R.id.rv_wedding_step);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return steps.getAdapter() != null && steps.getLayoutManager().findViewByPosition(1) != null;
            }
        });
        return steps;
    }

    /** 等到显示着内容含 text 的对话框 */
    static Dialog waitForDialog(final String text) throws Exception {
        // A one-element array lets the anonymous Callable hand the matching dialog back to this
        // method.
        final Dialog[] shown = new Dialog[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    View content = dialog.findViewById(R.id.tv_commonlib_dialog_content);
                    // getShownDialogs also keeps dialogs already dismissed, so isShowing is
                    // checked; a match is on part of the content text, and the first match in list
                    // order wins.
                    if (dialog.isShowing() && content != null && ((TextView) content).getText().toString().contains(text)) {
                        shown[0] = dialog;
                        return true;
                    }
                }
                return false;
            }
        });
        return shown[0];
    }

    /** 等到点击之后(已显示过 from 个对话框)的请求的进度框都关了 */
    static void waitForProgress(final int from) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Dialog> shown = ShadowDialog.getShownDialogs();
                for (Dialog dialog : shown.subList(from, shown.size())) {
                    if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    static void waitForToast(final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, and it must match exactly.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** 返回管家 tab 的页面 */
    public static View butlerTab(Activity main) throws Exception {
        ((RadioButton) main.findViewById(R.id.rb_main_butler)).setChecked(true);
        // The condition is true at once; the call is made for what AppRun.waitFor does around the
        // check after the tab switch, not to wait for a state.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        // Page 3 of the main pager is the butler tab; the fragment must already exist under that
        // tag or getView is called on null.
        return ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_main + ":3").getView();
    }

    /**
     * Throws if the id is absent under parent or is not a TextView.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits for exact equality, so a trailing space or prefix keeps the condition false.
     */
    public static void waitForText(final View parent, final int id, final String expected) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(parent, id));
            }
        });
    }
}
