/*
 * Robolectric tests that walk from the home, butler and detail screens into the app's web-view
 * activities against a local fake server. They check what the native side does with page links,
 * bridge calls, favourites, the cart, orders, events and sharing. Each test logs in with one
 * account or browses as a guest, drives taps through AppRun, and reads shadow intents, toasts and
 * dialogs as results. pageFollows and pageCalls play the page's side, while loaded and the waitFor
 * helpers poll until asynchronous replies arrive. setUp starts the server, and tearDown drains the
 * looper and clears preferences between tests.
 */
package com.jalberen.marriage.activity.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.bulter.BulterOrderActivity;
import com.jalberen.marriage.activity.home.HomeComActivity;
import com.jalberen.marriage.activity.home.SmartHomeVideoActivity;
import com.jalberen.marriage.activity.user.ActionListActivity;
import com.jalberen.marriage.activity.user.BespeakDetailActivity;
import com.jalberen.marriage.activity.user.BuildOrderActivity;
import com.jalberen.marriage.activity.user.CartActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.OrderJobsTest;
import com.jalberen.marriage.activity.user.PayOrderActivity;
import com.jalberen.marriage.activity.user.SignUpOkActivity;
import com.jalberen.marriage.activity.user.SplashActivity;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.fragment.HomeFragment;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商品 / 套餐 / banner / 活动页, 通用网页与分享. 账号 13800000012 只给这些测试用.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesJobsTest {

    /**
     * Server root without the API path, used to build expected page, image and video URLs.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer().baseUrl().replace("/jalberen-api/", "");
    }

    @After
    public void tearDown() throws Exception {
        //让 ButterKnife 点击防抖的恢复跑完, 否则下一个测试的第一次点击被吞掉
        ShadowLooper.idleMainLooper();
        // Clears stored preferences so that values such as the first-load flag written in one test
        // don't carry into the next.
        AppRun.forgetPreferences();
    }

    // ---------------------------------------------------------------- 小工具

    private static HomeFragment home(MainActivity main) {
        // Looks up the first ViewPager page by the tag FragmentPagerAdapter gives it,
        // android:switcher:<pager id>:<position>. Position 0 must hold HomeFragment for the cast
        // to succeed.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":0");
    }

    private static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the TextView shows exactly this text, for values that arrive with an
                // asynchronous server reply.
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    private static void waitForToast(final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a later toast that replaces the expected
                // one makes this wait miss it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** 等到 "加载中..." 都消失: 屏幕的请求都已答复 */
    private static void loaded(final Activity activity) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    android.content.Context owner = dialog.getContext();
                    // Unwraps ContextWrapper layers until it reaches an Activity, so a dialog
                    // built on a wrapped context is still matched to the screen that owns it.
                    while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                        owner = ((android.content.ContextWrapper) owner).getBaseContext();
                    }
                    // Only showing progress dialogs owned by this activity count. A progress
                    // dialog belonging to another screen, such as the main activity behind, does
                    // not block the wait.
                    if (dialog instanceof android.app.ProgressDialog && dialog.isShowing() && owner == activity) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** 显示中的对话框里的 view */
    private static View shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Searches every dialog Robolectric recorded as shown and returns the first one still
            // showing that contains the id. Dismissed dialogs are skipped by the isShowing check.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static Activity next(Activity from, Class<?> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Takes the next started intent, checks its target class by name, then launches it through
        // AppRun.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppRun.start(intent);
    }

    /** 首页精选里 bizType 257 的条目打开活动页的方式 (HomeFragment 的 opener) */
    private Activity openEvent(Activity from, int activityId) throws Exception {
        // Builds the intent by hand with bizId as a string and the page under the server root. For
        // example, id 2 gives bizId "2" and url <server>/h5/activity/2.html.
        Intent intent = new Intent(from, WebviewBannerEventActivity.class);
        intent.putExtra("bizId", "" + activityId);
        intent.putExtra("url", server + "/h5/activity/" + activityId + ".html");
        return AppRun.start(intent);
    }

    /** 页面跟随一个链接 */
    private static boolean pageFollows(WebView web, String url) {
        // true means the activity's client took over the link. The tests expect false for links
        // the page then loads itself, seen as a new last-loaded URL.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** 页面经 WebViewJavascriptBridge 调 handler: 通知有消息, 再交出消息队列 */
    private static void pageCalls(WebView web, String handler, String dataJson) {
        // The bridge first sees the queue-message URL and asks the page for its queue through
        // evaluateJavascript. Answering that last callback with a one-element JSON array delivers
        // the handler call. dataJson is inserted raw, so it must be valid JSON such as an object
        // or null.
        pageFollows(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        shadowOf(web).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("[{\"handlerName\":\"" + handler + "\",\"data\":" + dataJson + "}]");
    }

    /**
     * 页面在 470dp 的屏幕上有地方: 它的 LinearLayout 给它量出高度, 它从上面的视图之下开始, 到屏幕底之内结束.
     * (Robolectric 的 WebView 不取自己的框: setFrame 交给空的 provider, getHeight() 总是 0)
     */
    private static void assertPageHasRoom(WebView page) {
        // Runs pending layout before positions and the measured size are read.
        ShadowLooper.idleMainLooper();
        ViewGroup parent = (ViewGroup) page.getParent();
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        // top starts at the parent's content edge, then moves to the bottom of the nearest visible
        // sibling above the page. GONE siblings take no space, so they are skipped.
        int top = at[1] + parent.getPaddingTop();
        for (int i = parent.indexOfChild(page) - 1; i >= 0; i--) {
            View above = parent.getChildAt(i);
            if (above.getVisibility() != View.GONE) {
                above.getLocationInWindow(at);
                top = at[1] + above.getHeight();
                break;
            }
        }
        int height = page.getMeasuredHeight();
        // The page must be shown, non-empty, and fit between that top and the root's bottom. For
        // example, top 120 with height 400 on a root 470 high fails, since 520 exceeds 470.
        assertTrue("wb_client has no room on the screen: " + height + " high at y=" + top,
                page.isShown() && height > 0 && top >= 0 && top + height <= page.getRootView().getHeight());
    }

    /** 在显示中的分享框点微信, 返回友盟收到的分享 */
    private static ShareContent shareToWeixin() throws Exception {
        tap(shown(R.id.tv_share_weixin));
        // Reads back the last recorded ShareAction and checks that the tap chose WEIXIN before
        // returning its content for field checks.
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        return shared.getShareContent();
    }

    // ---------------------------------------------------------------- 工作

    // 首页超值套餐 -> 套餐页: 收藏, 分享, 页面上 "立即预订" 与 "呼叫管家"
    @Test
    public void packageFromHomeIsFavouritedSharedAndBooked() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        AppRun.tap((RecyclerView) main.findViewById(R.id.rv_home_bestPacket), 0, 0);
        final Activity combo = next(main, HomeComActivity.class);
        final View heart = combo.findViewById(R.id.iv_soucang);
        // The heart is tapped only after loading ends, so the favourite toggle starts from the
        // loaded state.
        loaded(combo);
        tap(heart);
        waitForToast("收藏成功");
        assertTrue(heart.isSelected());
        tap(combo.findViewById(R.id.iv_share));
        ShareContent share = shareToWeixin();
        assertEquals("森系花园婚礼", share.mTitle);
        // The share URL is the page URL with a source query appended. The combo page uses
        // example_app_share.
        assertEquals(server + "/h5/combo/103.html?source=example_app_share", share.mTargetUrl);

        // The combo activity's first fragment hosts the web page that receives the bridge calls
        // below.
        WebView page = (WebView) ((HomeComActivity) combo).getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.wb_client);
        pageCalls(page, "readyThisOrder", "{\"setMeal\":\"森系花园婚礼\",\"goodsList\":[{\"goodsId\":\"103\",\"goods_name\":"
                + "\"森系花园婚礼\",\"goods_logo\":\"" + server + "/img/goods/103.png\",\"goods_yuanPrice\":\"35800\","
                + "\"goods_price\":\"29800\",\"num\":\"1\"}]}");
        Intent order = shadowOf(combo).getNextStartedActivity();
        assertEquals(BuildOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("森系花园婚礼", order.getStringExtra("setMeal"));
        // cartitemlist is a Set of HashMaps. Only the first entry is read, since this order holds
        // one item.
        HashMap<?, ?> item = (HashMap<?, ?>) ((Set<?>) order.getSerializableExtra("cartitemlist")).iterator().next();
        // The page sends goods_price 29800 as a string, and the order carries salePrice 2980000,
        // which is that value times 100.
        assertEquals("2980000", item.get("salePrice"));
        //预订: 选预约日期后提交, 到预约详情 (没开过体验单)
        final Activity build = AppRun.start(order);
        // bookToday picks the appointment date and submits. The next screen must be the booking
        // detail, with no generic failure toast.
        OrderJobsTest.bookToday(build);
        assertEquals(BespeakDetailActivity.class.getName(), shadowOf(build).getNextStartedActivity().getComponent().getClassName());
        assertFalse("请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // callThisManager takes no data, so the JSON is null. Confirming the dialog must start a
        // tel: intent with the service number, trailing space included.
        pageCalls(page, "callThisManager", "null");
        tap(shown(R.id.tv_commonlib_dialog_positive));
        assertEquals("tel:400 123 4567 ", shadowOf(combo).getNextStartedActivity().getData().toString());
        //再点取消收藏
        tap(heart);
        waitForToast("取消成功");
        assertFalse(heart.isSelected());
        //第二个套餐 (婚纱摄影) 也是两个套餐页
        AppRun.tap((RecyclerView) main.findViewById(R.id.rv_home_bestPacket), 1, 0);
        Activity photo = next(main, HomeComActivity.class);
        loaded(photo);
        assertEquals(2, ((TabLayout) photo.findViewById(R.id.tl_marriage_custom)).getTabCount());
    }

    // 首页热门商品 -> 商品页: 页面换商品与选款式, 收藏, 加入体验单, 去体验单, 立即体验 / 立即购买, 视频, 分享
    @Test
    public void productFromHomeIsChosenFavouritedAddedBookedAndBought() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        // Hot-goods row 1 opens goods 101, whose native bars are checked right after loading.
        AppRun.tap((RecyclerView) main.findViewById(R.id.rv_home_hotGoods), 1, 0);
        Activity goods = next(main, WebviewGoodsDetailActivity.class);
        WebView page = (WebView) goods.findViewById(R.id.wb_client);
        loaded(goods);
        assertPageHasRoom(page);
        //101 只能电话咨询
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_tell_bot).getVisibility());
        assertEquals(View.GONE, goods.findViewById(R.id.rl_cart).getVisibility());
        //页面里点另一件商品, 再选款式
        assertTrue(pageFollows(page, server + "/h5/goods/801.html"));
        loaded(goods);
        assertEquals("立即体验", ((TextView) goods.findViewById(R.id.btn_order_bulter)).getText().toString());
        String style = "{\"售卖\":{\"salePrice\":\"18999\",\"marketPrice\":\"25999\"}}";
        // The chosen style arrives URL-encoded in the path. Its salePrice 18999 is stored on the
        // cart row, together with the raw style JSON as extendsJson.
        pageFollows(page, server + "/h5/details/selectGoodsStyle=" + URLEncoder.encode(style, "utf-8"));
        tap(goods.findViewById(R.id.iv_soucang));
        waitForToast("收藏成功");
        tap(goods.findViewById(R.id.btn_add_cart));
        // The cart lives in the local LitePal database, so the row is read directly by goodsId
        // 801.
        CartGoods cart = DataSupport.where("goodsId = ?", "801").find(CartGoods.class).get(0);
        assertEquals("森系草坪婚礼套餐", cart.getGoodsName());
        assertEquals("18999", cart.getSalePrice());
        assertEquals(style, cart.getExtendsJson());
        tap(goods.findViewById(R.id.iv_goCart));
        assertEquals(CartActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        tap(goods.findViewById(R.id.btn_order_bulter));
        Intent book = shadowOf(goods).getNextStartedActivity();
        assertEquals(BuildOrderActivity.class.getName(), book.getComponent().getClassName());
        //(cartitemlist 在 startActivity 后被清空: 这里不跨进程打包, 读不到它)
        assertEquals("森系草坪婚礼套餐", book.getStringExtra("firstGoodsName"));
        assertEquals("onlineorder", book.getStringExtra("ordertag"));
        //可直接购买的商品
        pageFollows(page, server + "/h5/goods/802.html");
        loaded(goods);
        //♥ 是这件商品的: 没收藏
        assertFalse(goods.findViewById(R.id.iv_soucang).isSelected());
        assertEquals("立即购买", ((TextView) goods.findViewById(R.id.btn_order_bulter)).getText().toString());
        tap(goods.findViewById(R.id.btn_order_bulter));
        Intent buy = shadowOf(goods).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), buy.getComponent().getClassName());
        // Buy-now passes the price under the key salaPrice: 1299 for goods 802.
        assertEquals("1299", buy.getStringExtra("salaPrice"));
        assertEquals("智能指纹门锁", buy.getStringExtra("firstGoodsName"));
        //页面里的视频
        pageFollows(page, server + "/h5/zhinengjiaju/video=" + server + "/video/802.mp4");
        Intent video = shadowOf(goods).getNextStartedActivity();
        assertEquals(SmartHomeVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server + "/video/802.mp4", video.getStringExtra("mp4"));
        tap(goods.findViewById(R.id.iv_share));
        ShareContent share = shareToWeixin();
        assertEquals("智能指纹门锁", share.mTitle);
        assertEquals("我在久囍有发现，绝对适合你，速来围观~", share.mText);
        // Goods pages share with source 9xi_app_share, unlike the combo page's example_app_share.
        assertEquals(server + "/h5/goods/802.html?source=9xi_app_share", share.mTargetUrl);
        assertEquals(server + "/img/goods/802.png", share.mMedia.asUrlImage());
    }

    // 商品页的规则: 未登录点收藏 / 加入体验单去登录; 售罄的只显示下架栏; 没有的商品由后台拒绝
    @Test
    public void productGatesSoldOutAndUnknownGoods() throws Exception {
        // With the first-load flag false, following SplashActivity lands on the login screen. Its
        // tv_login_look button then reaches the main screen without logging in.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        Activity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        tap(login.findViewById(R.id.tv_login_look));
        MainActivity main = (MainActivity) AppRun.follow(shadowOf(login).getNextStartedActivity());
        AppRun.tap((RecyclerView) main.findViewById(R.id.rv_home_hotGoods), 1, 0);
        Activity goods = next(main, WebviewGoodsDetailActivity.class);
        WebView page = (WebView) goods.findViewById(R.id.wb_client);
        //先等这件商品的详情回来, 再点页面里的链接 (晚到的回答会盖掉 801 的底栏)
        loaded(goods);
        pageFollows(page, server + "/h5/goods/801.html");
        loaded(goods);
        tap(goods.findViewById(R.id.iv_soucang));
        // As a guest, the favourite tap and the add-to-cart tap each start LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        tap(goods.findViewById(R.id.btn_add_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        pageFollows(page, server + "/h5/goods/803.html");
        loaded(goods);
        // Goods 803 is sold out, so the off-shelf bar replaces the order bar.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.rl_down_bot).getVisibility());
        assertEquals(View.GONE, goods.findViewById(R.id.ll_order_bot).getVisibility());
        //售罄的看不到 "立即体验" / "加入体验单"
        assertFalse(goods.findViewById(R.id.btn_order_bulter).isShown());
        assertFalse(goods.findViewById(R.id.btn_add_cart).isShown());
        // The server rejects unknown id 999, and the rejection shows as a toast.
        pageFollows(page, server + "/h5/goods/999.html");
        waitForToast("商品不存在");
        //只能电话咨询的商品: 拨客服
        pageFollows(page, server + "/h5/goods/101.html");
        loaded(goods);
        assertFalse(goods.findViewById(R.id.btn_order_bulter).isShown());
        assertFalse(goods.findViewById(R.id.btn_add_cart).isShown());
        assertTrue(goods.findViewById(R.id.tv_custom).isShown());
        tap(goods.findViewById(R.id.tv_custom));
        tap(shown(R.id.tv_commonlib_dialog_positive));
        Intent dial = shadowOf(goods).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals("tel:400 000 0000 ", dial.getData().toString());
    }

    // 首页 "婚礼酒店" -> H5 找酒店: 页内链接在页中打开, "优化预算" 去管家预约, "返回" 回首页
    @Test
    public void hotelFinderFromHomeFollowsItsLinks() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        // Row 3 of the home grid opens the hotel finder, which loads the hotel index page.
        AppRun.tap((RecyclerView) main.findViewById(R.id.rv_home), 3, 0);
        Activity hotel = next(main, WebviewMainActivity.class);
        WebView page = (WebView) hotel.findViewById(R.id.wb_client);
        assertEquals(server + "/h5/hotel/index.html", shadowOf(page).getLastLoadedUrl());
        assertFalse(pageFollows(page, server + "/h5/hotel/list.html?area=朝阳"));
        assertEquals(server + "/h5/hotel/list.html?area=朝阳", shadowOf(page).getLastLoadedUrl());
        // optimizedBudget is handled natively and opens the butler booking screen. backMain then
        // finishes the activity.
        assertTrue(pageFollows(page, server + "/h5/hotel/optimizedBudget"));
        assertEquals(BulterOrderActivity.class.getName(), shadowOf(hotel).getNextStartedActivity().getComponent().getClassName());
        pageFollows(page, server + "/h5/hotel/backMain");
        assertTrue(hotel.isFinishing());
    }

    // 首页 banner -> 活动网页; 分享时先向后台要 banner 信息; 页内商品链接去商品页
    @Test
    public void bannerPageFromHomeIsSharedAndLinksToGoods() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        // Calls the banner click handler directly with index 0 instead of tapping the carousel.
        home(main).onItemClick(0);
        Activity banner = next(main, WebviewBannerActivity.class);
        WebView page = (WebView) banner.findViewById(R.id.wb_client);
        assertEquals("新人礼包", ((TextView) banner.findViewById(R.id.custom_marquee_textview)).getText().toString());
        // The loaded URL carries a t= query, so only its prefix is checked. The share target is
        // that full URL with &source=9xi_app_share appended, using & because a query already
        // exists.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server + "/h5/banner/1.html?t="));
        tap(banner.findViewById(R.id.iv_share));
        // Sharing first requests banner info from the server, so the progress dialog must close
        // before the share box is used.
        loaded(banner);
        ShareContent share = shareToWeixin();
        assertEquals("新人礼包", share.mTitle);
        assertEquals("我在久囍结婚又有新发现，快来看看", share.mText);
        assertEquals(shadowOf(page).getLastLoadedUrl() + "&source=9xi_app_share", share.mTargetUrl);
        pageFollows(page, server + "/h5/goods/116.html");
        Intent goods = shadowOf(banner).getNextStartedActivity();
        assertEquals(WebviewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("116", goods.getStringExtra("bizId"));
        //公告栏的一条 -> 公告网页, 分享用公告的文字
        tap(((android.view.ViewGroup) main.findViewById(R.id.notice_view)).getChildAt(0));
        Activity notice = next(main, WebviewBannerActivity.class);
        WebView noticePage = (WebView) notice.findViewById(R.id.wb_client);
        assertTrue(shadowOf(noticePage).getLastLoadedUrl().startsWith(server + "/h5/notice/211.html?t="));
        tap(notice.findViewById(R.id.iv_share));
        loaded(notice);
        share = shareToWeixin();
        assertEquals("新人礼包限时领取", share.mTitle);
        assertEquals("快来关注，久囍结婚大事件", share.mText);
        assertEquals(shadowOf(noticePage).getLastLoadedUrl() + "&source=9xi_app_share", share.mTargetUrl);
    }

    // 管家页 "服务介绍" -> 说明网页; 页内链接在页中打开
    @Test
    public void butlerIntroPageOpensFromButlerTab() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        ((RadioButton) main.findViewById(R.id.rb_main_butler)).setChecked(true);
        tap(main.findViewById(R.id.iv_butler_serve_intro));
        Activity intro = next(main, WebviewActivity.class);
        WebView page = (WebView) intro.findViewById(R.id.wb_client);
        assertPageHasRoom(page);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(Constants.H5_BUTLER_SERVE_INTRO_URL + "?t="));
        assertFalse(pageFollows(page, server + "/h5/butler/steps.html"));
        assertEquals(server + "/h5/butler/steps.html", shadowOf(page).getLastLoadedUrl());
        // The left title button finishes the intro activity.
        tap(intro.findViewById(R.id.leftImgBtn));
        assertTrue(intro.isFinishing());
    }

    // 首页活动 banner -> 活动页: 确认报名, 去我的活动, 看报名编号; 分享带上报名状态
    @Test
    public void eventFromHomeIsSignedUpAndShownInMyActivities() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        // Banner index 3 is an event. Its button text and title come from the server, hence the
        // waits.
        home(main).onItemClick(3);
        Activity event = next(main, WebviewBannerEventActivity.class);
        waitForText(event, R.id.btn_sign, "立即报名");
        waitForText(event, R.id.custom_marquee_textview, "婚纱礼服品鉴会");
        tap(event.findViewById(R.id.btn_sign));
        // Tapping sign opens a confirm dialog showing the venue. The dialog's own btn_sign submits
        // the sign-up.
        assertEquals("北京市朝阳区久囍体验店", ((TextView) shown(R.id.tv_location)).getText().toString());
        tap(shown(R.id.btn_sign));
        waitForText(event, R.id.btn_sign, "我已报名，去查看");
        tap(event.findViewById(R.id.iv_share));
        ShareContent share = shareToWeixin();
        assertEquals("婚纱礼服品鉴会", share.mTitle);
        // After sign-up, the share URL also carries activityId and the activityState value the
        // server returned.
        assertEquals(server + "/h5/activity/1.html?source=9xi_app_share&activityId=1&activityState=254", share.mTargetUrl);
        // tv_check, in the dialog shown after sign-up, leads to the user's activity list.
        tap(shown(R.id.tv_check));
        final Activity list = next(event, ActionListActivity.class);
        AppRun.tap((RecyclerView) list.findViewById(R.id.rv_user_action), 0, 0);
        final Activity ok = next(list, SignUpOkActivity.class);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sign-up number loads asynchronously. The pattern accepts 1 followed by four
                // digits.
                return ((TextView) ok.findViewById(R.id.tv_sign_up_num)).getText().toString().matches("报名编号：1\\d{4}");
            }
        });
        assertEquals("活动电话：010-88886666", ((TextView) ok.findViewById(R.id.tv_action_call)).getText().toString());
    }

    // 活动页的规则: 报名截止 / 已结束的活动不能报名
    @Test
    public void eventStatesRefuseSigningUp() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        Activity closed = openEvent(main, 2);
        // Events 2 and 3 show their state on the button, and tapping it only repeats that text as
        // a toast.
        waitForText(closed, R.id.btn_sign, "报名已截止");
        tap(closed.findViewById(R.id.btn_sign));
        assertEquals("报名已截止", ShadowToast.getTextOfLatestToast());
        Activity ended = openEvent(main, 3);
        waitForText(ended, R.id.btn_sign, "活动已结束");
        tap(ended.findViewById(R.id.btn_sign));
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        // The ended event starts no screen.
        assertEquals(null, shadowOf(ended).getNextStartedActivity());
    }

    // 首页 "结婚预算" 页面要分享 (calcShare): 分享框取消不分享, 选 QQ 分享预算链接
    @Test
    public void budgetPageSharesToTheChosenPlatform() throws Exception {
        MainActivity main = AppRun.login("13800000012", "abc123");
        // Row 9 of the home grid opens the budget page, loaded with the member id as a query.
        AppRun.tap((RecyclerView) main.findViewById(R.id.rv_home), 9, 0);
        Activity budget = next(main, WebviewMainActivity.class);
        WebView page = (WebView) budget.findViewById(R.id.wb_client);
        String url = server + "/h5/budget/index.html?memberId=12";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The previous share is kept so the cancel can be checked by identity: if no new
        // ShareAction appears, nothing was shared.
        ShareAction before = ShareAction.getLastShared();
        assertTrue(pageFollows(page, server + "/h5/budget/calcShare"));
        tap(shown(R.id.tv_share_cancel));
        assertTrue(before == ShareAction.getLastShared());
        pageFollows(page, server + "/h5/budget/calcShare");
        tap(shown(R.id.tv_share_qq));
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.QQ, shared.getPlatform());
        //标题与文字按 WebviewMainActivity 传给分享框的顺序
        assertEquals("结婚预算清单，亲爱的快来看", shared.getShareContent().mTitle);
        assertEquals("谁是持家小能手，用问么？当然是我", shared.getShareContent().mText);
        // The budget link already has a query, so the source is appended with &.
        assertEquals(url + "&source=9xi_app_share", shared.getShareContent().mTargetUrl);
    }
}
