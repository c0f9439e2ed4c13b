package com.jalberen.marriage.activity.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.ActionListActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.SignUpOkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商品 / 套餐 / banner / 活动页, 通用网页与分享 (B12–B16, J1, J2, K1)
 */
@RunWith(RobolectricTestRunner.class)
public class PagesJobsTest {

    private String server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer().baseUrl().replace("/jalberen-api/", "");
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    /** 首页精选里 bizType 257 的条目打开活动页 (HomeFragment 的 opener) */
    private Activity openEvent(int activityId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewBannerEventActivity.class);
        intent.putExtra("bizId", "" + activityId);
        intent.putExtra("url", server + "/h5/activity/" + activityId + ".html");
        return AppRun.start(intent);
    }

    private static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /** 显示中的对话框里的 view */
    private static View shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** 像手指一样点列表的第 position 行 */
    private static void tapItem(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    // B16: 读活动, 确认报名, 到我的活动, 看报名编号
    @Test
    public void signUpForAnEventAndSeeItInMyActivities() throws Exception {
        AppRun.login("13800000001", "abc123");
        final Activity event = openEvent(1);
        waitForText(event, R.id.btn_sign, "立即报名");
        waitForText(event, R.id.custom_marquee_textview, "婚纱礼服品鉴会");
        event.findViewById(R.id.btn_sign).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("北京市朝阳区久囍体验店", ((TextView) confirm.findViewById(R.id.tv_location)).getText().toString());
        confirm.findViewById(R.id.btn_sign).performClick();
        waitForText(event, R.id.btn_sign, "我已报名，去查看");
        shown(R.id.tv_check).performClick();
        final Activity list = AppRun.start(shadowOf(event).getNextStartedActivity());
        assertTrue(list instanceof ActionListActivity);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                //RecyclerView 在下一帧才摆放新行
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return ((RecyclerView) list.findViewById(R.id.rv_user_action)).getChildCount() > 0;
            }
        });
        tapItem((RecyclerView) list.findViewById(R.id.rv_user_action), 0);
        final Activity ok = AppRun.start(shadowOf(list).getNextStartedActivity());
        assertTrue(ok instanceof SignUpOkActivity);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) ok.findViewById(R.id.tv_sign_up_num)).getText().toString().matches("报名编号：1\\d{4}");
            }
        });
    }
}
