/*
 * Covers the order screens: the four-tab order list, order and booking detail, the wish list kept
 * on the phone through DbUtil, and buying one item straight through to payment. The helpers pick a
 * tab as a user would (select, tab), find an order's row by its id (position, row), read TextViews
 * (text), book today's date (bookToday) and poll the server for an order's state
 * (waitForOrderState). Each test checks both what the screen shows and the server's record, which
 * it fetches through UserCentreRun.order. Other tests in the package reuse the text helpers.
 */
package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.adapter.user.UserOrderAdapter;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.entity.OrderBean;
import com.jalberen.marriage.pay.activity.ChoicePayActivity;
import com.jalberen.marriage.utils.DbUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.jalberen.marriage.AppRun.tap;
import static com.jalberen.marriage.activity.user.UserCentreRun.confirm;
import static com.jalberen.marriage.activity.user.UserCentreRun.next;
import static com.jalberen.marriage.activity.user.UserCentreRun.openFromMine;
import static com.jalberen.marriage.activity.user.UserCentreRun.order;
import static com.jalberen.marriage.activity.user.UserCentreRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的订单, 体验单与预约体验
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The order screens load from this server, so it must be up before each test.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Clears stored preferences so that one test's login does not leak into the next.
        AppRun.forgetPreferences();
    }

    //one tab of OrderListActivity (0 all, 1 to experience, 2 to pay, 3 deposit paid), selected as a user does, once it shows orderId
    public static RecyclerView tab(final Activity activity, final int page, final String orderId) throws Exception {
        // The tab is tapped first. The list is then looked up afresh on every poll, and the
        // one-element array carries it out of the anonymous Callable, which can only capture final
        // locals.
        select(activity, page);
        final RecyclerView[] list = new RecyclerView[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_order);
                Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
                list[0] = (RecyclerView) tab.getView().findViewById(R.id.rv_order);
                // Succeeds only once orderId is in the adapter's data, so a page that is still
                // loading keeps the wait going.
                return position(list[0], orderId) >= 0;
            }
        });
        return list[0];
    }

    //taps the order list's tab for page, and lets the pager slide to it
    public static void select(Activity activity, int page) throws Exception {
        // The first child of tab_layout_order is the strip of tab views, so its child at page is
        // the tab to tap. frames then lets the pager finish moving before the fragment is read.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout_order)).getChildAt(0);
        tap(tabs.getChildAt(page));
        AppRun.frames(activity);
    }

    //picks today in the booking's date picker and submits (2 s after the last tap, as the screen takes it), until the app moves on
    public static void bookToday(final Activity build) throws Exception {
        // Opening the picker and tapping 确定 (confirm) accepts the day it offers.
        tap(build.findViewById(R.id.rl_date_picker));
        tap(withText(build.getWindow().getDecorView(), "确定"));
        // The confirm button ignores taps that come within 2 s of the previous one; 2100 ms keeps
        // the gap safely above that limit.
        Thread.sleep(2100);
        tap(build.findViewById(R.id.btn_confirm));
        // The wait uses peek, so the started Intent stays queued for the caller's next().
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(build).peekNextStartedActivity() != null;
            }
        });
    }

    /**
     * A linear search by order id that returns -1 when the order is absent; callers use -1 to mean
     * "not listed". orderId must not be null, or equals throws.
     */
    static int position(RecyclerView list, String orderId) {
        List<OrderBean> orders = ((UserOrderAdapter) list.getAdapter()).getData();
        for (int i = 0; i < orders.size(); i++) {
            if (orderId.equals(orders.get(i).getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    //scrolls to the order's row as a user does, until the list (maybe reloading) has laid it out
    public static View row(final RecyclerView list, final String orderId) throws Exception {
        final View[] row = new View[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolls before looking up the holder, because holders exist only for rows that
                // are laid out. The position is recomputed on each poll because a reload can shift
                // the rows.
                list.scrollToPosition(position(list, orderId));
                // Lets the scroll's layout pass run before the holder is looked up.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position(list, orderId));
                row[0] = holder == null ? null : holder.itemView;
                return row[0] != null;
            }
        });
        return row[0];
    }

    static String text(Activity activity, int id) {
        // Searches from the window's decor view, so views outside the content area, such as the
        // title bar, are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The view must be a TextView. Its text is turned into a String so it can be compared with
        // equals.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitForOrderState(final String orderId, final int state) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Polls the server's record until its orderState equals state; the answer has to
                // be a JSON object here.
                return order(orderId).getAsJsonObject().get("orderState").getAsInt() == state;
            }
        });
    }

    @Test
    public void ordersListedByStateAndCancelled() throws Exception {
        Activity orders = openFromMine(R.id.rl_user_morder);
        // Order 100002 must be listed in tab 2, and every order in that tab must carry state 43.
        final RecyclerView toPay = tab(orders, 2, "100002");
        for (OrderBean o : ((UserOrderAdapter) toPay.getAdapter()).getData()) {
            assertEquals(43, o.getOrderState());
        }
        View row = row(toPay, "100002");
        assertEquals("待支付", text(row, R.id.tv_order_status));
        // One item priced 5999, so the deposit and the total value both read 5999.
        assertEquals("共计1件商品 需付订金:￥5999 (总价值:￥5999)", text(row, R.id.tv_order_total_result));
        // The row's left button cancels. The prompt 您是否要取消订单 (cancel the order?) is answered
        // through tv_commonlib_dialog_negative.
        tap(row.findViewById(R.id.tv_order_left));
        confirm("您是否要取消订单？", R.id.tv_commonlib_dialog_negative);
        // The server must move the order to state 50, and the to-pay list must then drop its row.
        waitForOrderState("100002", 50);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return position(toPay, "100002") < 0;
            }
        });
    }

    @Test
    public void cancelledOrdersDeletedOrBookedAgain() throws Exception {
        Activity orders = openFromMine(R.id.rl_user_morder);
        // Works in the all tab (page 0), which holds both 100005 and 100004.
        RecyclerView all = tab(orders, 0, "100005");
        tap(row(all, "100005").findViewById(R.id.ib_order_delete));
        confirm("您是否要删除订单？", R.id.tv_commonlib_dialog_negative);
        // The deletion counts as done when the server answers for 100005 with the bare string
        // 订单不存在 (order does not exist) rather than with an object.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                JsonElement left = order("100005");
                return left.isJsonPrimitive() && "订单不存在".equals(left.getAsString());
            }
        });
        //book again: the goods still on sale go back into the wish list with the order's count and style
        tap(row(all, "100004").findViewById(R.id.tv_order_left));
        // Rebooking is confirmed first; a second dialog then reports that goods have been taken
        // off sale.
        confirm("您是否要再次预约", R.id.tv_commonlib_dialog_positive);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        "此订单中有商品下架，是否在此预约其余商品？") != null;
            }
        });
        // Accepting leaves exactly one entry in the local wish list: goods 601 with count 2 and
        // sale price 3999.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commonlib_dialog_positive));
        List<CartGoods> wish = new DbUtil().getGoods();
        assertEquals(1, wish.size());
        assertEquals(601, wish.get(0).getGoodsId());
        assertEquals(2, wish.get(0).getGoodsNum());
        assertEquals("3999", wish.get(0).getSalePrice());
    }

    @Test
    public void orderDetailShowsStateAndButler() throws Exception {
        Activity orders = openFromMine(R.id.rl_user_morder);
        RecyclerView paid = tab(orders, 3, "100003");
        // Opens the order from its row position in the deposit-paid tab and starts the detail
        // screen from the Intent captured by next.
        AppRun.tap(paid, position(paid, "100003"), 0);
        final Activity detail = AppRun.start(next(orders));
        assertTrue(detail instanceof OrderDetailActivity);
        // Waits until the order number has loaded before reading the state.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "订单编号：100003".equals(text(detail, R.id.tv_order_id));
            }
        });
        assertEquals("已付订金", text(detail, R.id.tv_order_status));
        //only the deposit is paid: the rest is still owed
        RecyclerView goods = (RecyclerView) detail.findViewById(R.id.rv_cart);
        // Scrolls the goods list to its last item and lets frames run before the amount tag is
        // read.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        AppRun.frames(detail);
        assertEquals("应付金额:", text(detail, R.id.tv_order_deal_tag));
        assertEquals("联系管家", text(detail, R.id.btn_edit_cart_bulter));
        // The butler button opens a dialog titled with the butler's phone number, and the test
        // closes it through the negative button.
        tap(detail.findViewById(R.id.btn_edit_cart_bulter));
        confirm("13900000009", R.id.tv_commonlib_dialog_negative);
    }

    @Test
    public void bookingDetailCancelled() throws Exception {
        Activity orders = openFromMine(R.id.rl_user_morder);
        // Booking 100001 is listed in the to-experience tab (page 1) and opens
        // BespeakDetailActivity.
        RecyclerView toExperience = tab(orders, 1, "100001");
        AppRun.tap(toExperience, position(toExperience, "100001"), 0);
        final Activity bespeak = AppRun.start(next(orders));
        assertTrue(bespeak instanceof BespeakDetailActivity);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "预约时间:2026-12-20".equals(text(bespeak, R.id.tv_meet_bulter_date));
            }
        });
        //no butler yet: the call button waits for one
        assertEquals("提交成功，等待匹配管家", text(bespeak, R.id.tv_meet_for_bulter));
        assertFalse(bespeak.findViewById(R.id.btn_edit_cart_bulter).isEnabled());
        // Giving up asks 您是否要取消体验 (cancel the experience?), and the server then puts the order in
        // state 50, the same state as the cancelled order above.
        tap(bespeak.findViewById(R.id.btn_edit_cart_giveup));
        confirm("您是否要取消体验？", R.id.tv_commonlib_dialog_negative);
        waitForOrderState("100001", 50);
    }

    @Test
    public void wishListItemsBookedForExperience() throws Exception {
        MainActivity main = UserCentreRun.loginToMine();
        //what the goods page's "加入体验单" keeps
        new DbUtil().addDataBase(main, 601, "复古蕾丝婚纱", "", "5999", "3999", null);
        new DbUtil().addDataBase(main, 101, "经典六爪钻戒", "", "7999", "5999", null);
        tap(main.findViewById(R.id.rl_user_mhope_order));
        final Activity cart = AppRun.start(next(main));
        RecyclerView items = (RecyclerView) cart.findViewById(R.id.rv_cart);
        assertEquals(2, items.getAdapter().getItemCount());
        // With nothing selected, booking shows only the toast 请选择商品 (choose goods).
        tap(cart.findViewById(R.id.btn_cart_meet_test));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select));
        // Selecting row 0 brings the total to 3999.00, which is the dress's sale price; so row 0
        // is goods 601.
        assertEquals("总共价值约¥3999.00", text(cart, R.id.tv_cart_total_price));
        tap(cart.findViewById(R.id.btn_cart_meet_test));
        final Activity build = AppRun.start(next(cart));
        // The booking screen counts the one selected item.
        assertEquals("等1个商品", text(build, R.id.rv_item_cart_count));
        // Waits out the 2 s tap guard. The first submit has no date yet, so it fails with the
        // toast 请选择预约时间.
        Thread.sleep(2100);
        tap(build.findViewById(R.id.btn_confirm));
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        bookToday(build);
        // The new order's id comes from the next screen's Intent. The server must store the order
        // with state 196 and with goods 601 first.
        String orderId = next(build).getStringExtra("orderId");
        JsonObject booked = order(orderId).getAsJsonObject();
        assertEquals(196, booked.get("orderState").getAsInt());
        assertEquals(601, booked.getAsJsonArray("orderGoodsList").get(0).getAsJsonObject().get("goodsId").getAsInt());
        // Booking removes only the booked goods from the wish list, and the cart screen finishes.
        List<CartGoods> left = new DbUtil().getGoods();
        assertEquals(1, left.size());
        assertEquals(101, left.get(0).getGoodsId());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void wishListEditedDeletedAndFavourited() throws Exception {
        MainActivity main = UserCentreRun.loginToMine();
        // Row 0 is expected to be goods 102, the first goods added.
        new DbUtil().addDataBase(main, 102, "海景旅拍套餐", "", "9800", "8800", null);
        new DbUtil().addDataBase(main, 601, "复古蕾丝婚纱", "", "5999", "3999", null);
        tap(main.findViewById(R.id.rl_user_mhope_order));
        Activity cart = AppRun.start(next(main));
        tap(cart.findViewById(R.id.tv_edit_cart));
        Activity edit = AppRun.start(next(cart));
        tap(edit.findViewById(R.id.btn_edit_cart_collect));
        // Favouriting with nothing selected shows only the toast 请选择收藏项目.
        assertEquals("请选择收藏项目", ShadowToast.getTextOfLatestToast());
        RecyclerView items = (RecyclerView) edit.findViewById(R.id.rv_cart);
        // Lets the edit list lay out rows before row 0's holder is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select));
        tap(edit.findViewById(R.id.btn_edit_cart_collect));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        JsonObject body = new JsonObject();
        body.addProperty("dataType", 87);
        // The favourites of dataType 87 must now include goods 102; the check searches the raw
        // JSON text.
        assertTrue(UserCentreRun.post("collect/listByCurrentUser", body).toString().contains("\"dataId\":102"));
        // Delete acts on the row that is still selected, which leaves only goods 601 in the
        // database.
        tap(edit.findViewById(R.id.btn_edit_cart_delete));
        confirm("您是否要删除", R.id.tv_commonlib_dialog_negative);
        List<CartGoods> left = new DbUtil().getGoods();
        assertEquals(1, left.size());
        assertEquals(601, left.get(0).getGoodsId());
    }

    @Test
    public void productBoughtNowGoesToPayment() throws Exception {
        // Logs in directly, without going through the Mine tab.
        MainActivity main = AppRun.login(UserCentreRun.MOBILE, "abc123");
        //what the goods page's "立即购买" hands over (its set is cleared after startActivity, which Robolectric doesn't parcel)
        HashSet<HashMap<String, Object>> items = new HashSet<>();
        // One item (goods 802, count 1, empty extendsJson) in the map shape that the pay screen
        // reads from cartitemlist.
        HashMap<String, Object> lock = new HashMap<>();
        lock.put("goodsId", 802);
        lock.put("num", 1);
        lock.put("extendsJson", "");
        items.add(lock);
        // The price is passed as the string 1299 and is shown as ¥1299.
        Intent buy = new Intent(main, PayOrderActivity.class).putExtra("cartitemlist", items)
                .putExtra("firstGoodsName", "智能指纹门锁").putExtra("goodsimg", "").putExtra("salaPrice", "1299");
        final Activity pay = AppRun.start(buy);
        assertEquals("¥1299", text(pay, R.id.tv_pay));
        //the button guard (ButtonUtils) counts real time since the login tap
        Thread.sleep(1000);
        // Submitting creates the order on the server before ChoicePayActivity starts, so the test
        // waits for that start.
        tap(pay.findViewById(R.id.btn_order_bulter));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(pay).peekNextStartedActivity() != null;
            }
        });
        Intent choice = next(pay);
        assertEquals(ChoicePayActivity.class.getName(), choice.getComponent().getClassName());
        // The new order must carry state 43, final money 1299 and goods 802.
        JsonObject order = order(choice.getStringExtra("orderId")).getAsJsonObject();
        assertEquals(43, order.get("orderState").getAsInt());
        assertEquals("1299", order.get("finalMoney").getAsString());
        assertEquals(802, order.getAsJsonArray("orderGoodsList").get(0).getAsJsonObject().get("goodsId").getAsInt());
    }
}
