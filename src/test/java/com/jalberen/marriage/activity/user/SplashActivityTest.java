/*
 * Launches the app at SplashActivity from three stored states (first run, not logged in, logged
 * in) and checks which screen each one reaches. It also checks MainActivity's five tabs and that
 * the tools tab asks for a login. launch follows the splash's redirects through AppRun.follow.
 * swipeLeft pages the guide with raw touch events, and shownFragment finds a tab's fragment by the
 * tag that FragmentPagerAdapter gives it.
 */
package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.fragment.BulterFragment;
import com.jalberen.marriage.fragment.HomeFragment;
import com.jalberen.marriage.fragment.NewerSayFragment;
import com.jalberen.marriage.fragment.ToolsFragment;
import com.jalberen.marriage.fragment.UserFragment;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动: 闪屏按首次运行 / 登录状态跳转, 主界面五个 tab
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    /**
     * AppRun.follow returns the activity that the splash ends up at, not the splash itself.
     */
    private static Activity launch() throws Exception {
        return AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void firstRunShowsGuideThenGoesToLogin() throws Exception {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        //"立即体验" 在最后一页: 像用户那样一页页向左滑过去
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        // For n pages, n-1 swipes move from the first page to the last; the assert confirms that
        // no swipe was lost.
        for (int i = 1; i < pages.getAdapter().getCount(); i++) {
            swipeLeft(pages);
        }
        assertEquals(pages.getAdapter().getCount() - 1, pages.getCurrentItem());
        tap(guide.findViewById(R.id.btn_guide_start));
        // getNextStartedActivity consumes the Intent. The guide must also be finishing, so back
        // does not return to it.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void withoutLoginGoesToLogin() throws Exception {
        // Marking first load as done skips the guide; with no stored login, the splash goes to
        // login.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void storedLoginGoesToMainWithItsFiveTabs() throws Exception {
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        // A stored user with an id, a token and a phone number is enough for the splash to go to
        // MainActivity.
        UserBean user = new UserBean();
        user.setUserId(1);
        user.setToken("t");
        user.setMoblie("13800000001");
        GlobalVar.setLoginData(user);
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        int[] tabs = {R.id.rb_main_home, R.id.rb_main_newersay, R.id.rb_main_tools, R.id.rb_main_butler, R.id.rb_main_mine};
        Class<?>[] fragments = {HomeFragment.class, NewerSayFragment.class, ToolsFragment.class, BulterFragment.class, UserFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            // Each radio button must bring up its fragment; the two arrays are paired by index.
            assertTrue(fragments[i].isInstance(shownFragment(main)));
        }
    }

    @Test
    public void toolsTabAsksForLoginFirst() throws Exception {
        // Starts MainActivity directly without a login. Checking the tools tab must start
        // LoginActivity and leave the home fragment on screen.
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioButton) main.findViewById(R.id.rb_main_tools)).setChecked(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shownFragment(main) instanceof HomeFragment);
    }

    //手指从右向左划过 view, 经它的窗口
    private static void swipeLeft(View view) {
        // Events go to the root view in window coordinates, so they reach the pager through normal
        // touch dispatch.
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The finger starts mid-height at 90% of the width and moves 8% of the width every 10 ms
        // over ten moves, then lifts at 80% left at 110 ms. For example, on a 1000 px pager it
        // runs from x=900 to x=100.
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * 0.9f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, from - i * view.getWidth() * 0.08f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, y, 0));
        // Runs the looper for a second so the pager settles on its new page before the next swipe
        // or the current-item check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static Fragment shownFragment(Activity main) {
        MyViewPager pager = (MyViewPager) main.findViewById(R.id.vp_main);
        // FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so the
        // tag for the current item finds the fragment on screen.
        return ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + pager.getCurrentItem());
    }
}
