package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.jalberen.marriage.activity.user.UserCentreRun.next;
import static com.jalberen.marriage.activity.user.UserCentreRun.openFromMine;
import static com.jalberen.marriage.activity.user.UserCentreRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 用户中心 (H1 H2 H14 H17 H18 H19 H20): 我的资料, 消息, 扫码, 设置页
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class UserCentreJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    //a list once the server's answer filled it with at least n items
    static RecyclerView list(final Activity activity, int id, final int n) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() >= n;
            }
        });
        return list;
    }

    static String text(RecyclerView list, int position, int id) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesOfEachKindOpenWhatTheyTellAbout() throws Exception {
        Activity messages = openFromMine(R.id.ib_user_message);
        //comments on my posts, below the header of the three other kinds
        RecyclerView comments = list(messages, R.id.rv_message, 1);
        assertEquals("恭喜恭喜, 海边好美", text(comments, 1, R.id.tv_comment));
        tap(comments, 1);
        Intent post = next(messages);
        assertEquals(WebviewNewsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("bizId"));
        //system messages: an order message opens the order
        messages.findViewById(R.id.rl_sys_message).performClick();
        Activity sys = AppRun.start(next(messages));
        RecyclerView system = list(sys, R.id.rv_message, 3);
        assertEquals("订单100003已支付订金", text(system, 1, R.id.tv_message_haveiv_content));
        tap(system, 1);
        Intent order = next(sys);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("100003", order.getStringExtra("orderId"));
        //butler messages
        messages.findViewById(R.id.rl_butler_message).performClick();
        Activity butler = AppRun.start(next(messages));
        assertEquals("管家小王将在12月26日陪您到店体验", text(list(butler, R.id.rv_message, 1), 0, R.id.tv_message_haveiv_content));
        //order messages: a booking waiting for its experience opens the booking
        messages.findViewById(R.id.rl_order_message).performClick();
        final Activity orders = AppRun.start(next(messages));
        RecyclerView orderNews = list(orders, R.id.rv_message, 1);
        int booking = -1;
        for (int i = 0; i < ((BaseQuickAdapter) orderNews.getAdapter()).getData().size(); i++) {
            if ("订单100006已匹配管家".equals(text(orderNews, i, R.id.tv_order_content))) {
                booking = i;
            }
        }
        tap(orderNews, booking);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(orders).peekNextStartedActivity() != null;
            }
        });
        Intent bespeak = next(orders);
        assertEquals(BespeakDetailActivity.class.getName(), bespeak.getComponent().getClassName());
        assertEquals("100006", bespeak.getStringExtra("orderId"));
    }
}
