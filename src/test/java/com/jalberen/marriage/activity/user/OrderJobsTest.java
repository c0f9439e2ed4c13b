package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.server.MarriageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的订单 (H7 H8 H9 H12 H13): 订单列表按状态, 取消/删除/再次预约, 订单详情, 预约详情, 体验单预约
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OrderJobsTest {

    private MarriageServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    //Mine tab → a row of UserFragment → the screen it opens
    static Activity openFromMine(int row) throws Exception {
        MainActivity main = AppRun.login("13800000006", "abc123");
        main.findViewById(R.id.rb_main_mine).performClick();
        main.findViewById(row).performClick();
        return AppRun.start(shadowOf(main).getNextStartedActivity());
    }

    //the order rows a list shows once the server answered
    static RecyclerView orders(final Activity activity, final int page) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_order);
                pager.setCurrentItem(page);
                Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
                list[0] = (RecyclerView) tab.getView().findViewById(R.id.rv_order);
                return list[0].getAdapter().getItemCount() > 1;
            }
        });
        return list[0];
    }

    //the rows of the list whose status reads text
    static List<View> rows(RecyclerView list, String text) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = (TextView) list.getChildAt(i).findViewById(R.id.tv_order_status);
            if (status != null && text.contentEquals(status.getText())) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static void confirm(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_commonlib_dialog_content)).getText().toString());
        dialog.findViewById(button).performClick();
    }

    @Test
    public void ordersListedAndCancelled() throws Exception {
        Activity orders = openFromMine(R.id.rl_user_morder);
        final RecyclerView all = orders(orders, 0);
        assertEquals(5 + 1, all.getAdapter().getItemCount());
        assertEquals(2, rows(all, "已取消").size());
        rows(all, "待支付").get(0).findViewById(R.id.tv_order_left).performClick();
        confirm("您是否要取消订单？", R.id.tv_commonlib_dialog_negative);
        final RecyclerView toPay = orders(orders, 2);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(all, "已取消").size() == 3 && toPay.getAdapter().getItemCount() == 1;
            }
        });
    }
}
