/*
 * Covers the user centre: message lists of each kind and where their rows lead, and the Mine tab's
 * summary both logged out and logged in. It also covers scanning a code, the settings screens
 * (about, agreements, feedback, cache) and profile editing with a cropped avatar. Lists are
 * awaited through list until the server has sent enough rows, and row text is read through text,
 * which first scrolls the row into view. The answers of the scanner, gallery and uCrop screens are
 * fed back with receiveResult instead of running those screens.
 */
package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.webkit.WebView;
import com.google.gson.JsonObject;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.web.WebviewServiceActivity;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.server.MarriageServer;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.DbUtil;
import com.jalberen.marriage.utils.SPUtil;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.yalantis.ucrop.UCrop;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.jalberen.marriage.activity.user.UserCentreRun.next;
import static com.jalberen.marriage.activity.user.UserCentreRun.openFromMine;
import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 用户中心: 我的资料, 消息, 扫码, 设置页
 */
@RunWith(RobolectricTestRunner.class)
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
        // Waits until the adapter holds at least n items, not exactly n, and returns the view so
        // callers can read its rows.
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
        // Scrolls first and idles 100 ms so that the row at position has a view holder; without
        // this, a row off screen would have none.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesOfEachKindOpenWhatTheyTellAbout() throws Exception {
        Activity messages = openFromMine(R.id.ib_user_message);
        //comments on my posts, below the header of the three other kinds
        RecyclerView comments = list(messages, R.id.rv_message, 1);
        assertEquals("恭喜恭喜, 海边好美", text(comments, 1, R.id.tv_comment));
        tap(comments, 1, 0);
        Intent post = next(messages);
        assertEquals(WebviewNewsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("bizId"));
        //system messages: an order message opens the order
        tap(messages.findViewById(R.id.rl_sys_message));
        Activity sys = AppRun.start(next(messages));
        // The system list must have at least three rows; the order message at position 1 opens
        // order 100003.
        RecyclerView system = list(sys, R.id.rv_message, 3);
        assertEquals("订单100003已支付订金", text(system, 1, R.id.tv_message_haveiv_content));
        tap(system, 1, 0);
        Intent order = next(sys);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("100003", order.getStringExtra("orderId"));
        //an event message opens its page, whose links stay in the page
        for (int i = 0; i < 3; i++) {
            if ("12月20日国展, 到场有礼".equals(text(system, i, R.id.tv_message_haveiv_content))) {
                tap(system, i, 0);
            }
        }
        Activity event = AppRun.start(next(sys));
        WebView page = (WebView) event.findViewById(R.id.wb_client);
        // The event page loads from the same host as the API: the base URL with "/jalberen-api/"
        // replaced by the news page path and a query starting with t=.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(MarriageServer.shared().baseUrl().replace("/jalberen-api/", "/h5/news/2.html?t=")));
        // Offering a link to the page's WebViewClient makes the same WebView load it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/h5/news/2/rules.html");
        assertEquals("http://127.0.0.1/h5/news/2/rules.html", shadowOf(page).getLastLoadedUrl());
        //butler messages
        tap(messages.findViewById(R.id.rl_butler_message));
        Activity butler = AppRun.start(next(messages));
        assertEquals("管家小王将在12月26日陪您到店体验", text(list(butler, R.id.rv_message, 1), 0, R.id.tv_message_haveiv_content));
        //order messages: a booking waiting for its experience opens the booking
        tap(messages.findViewById(R.id.rl_order_message));
        final Activity orders = AppRun.start(next(messages));
        RecyclerView orderNews = list(orders, R.id.rv_message, 1);
        int booking = -1;
        // Scans every order message for the booking's text, and the last matching row's index is
        // the one tapped.
        for (int i = 0; i < ((BaseQuickAdapter) orderNews.getAdapter()).getData().size(); i++) {
            if ("订单100006已匹配管家".equals(text(orderNews, i, R.id.tv_order_content))) {
                booking = i;
            }
        }
        tap(orderNews, booking, 0);
        // The booking screen may not have started by the time the tap returns, so the test polls
        // for the next started activity before reading it.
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

    @Test
    public void profileSummaryShowsMyCountsOrAsksToLogIn() throws Exception {
        //logged out: "逛一逛" from the login screen, the Mine tab asks to log in
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        Activity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        tap(login.findViewById(R.id.tv_login_look));
        Activity guest = AppRun.follow(next(login));
        tap(guest.findViewById(R.id.rb_main_mine));
        // As a guest, the Mine tab shows 「点击登录」 and the orders row opens the login screen.
        assertEquals("点击登录", OrderJobsTest.text(guest, R.id.tv_user_name).trim());
        tap(guest.findViewById(R.id.rl_user_morder));
        assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());
        // Clears preferences and restarts the server before logging in, so nothing from the guest
        // session carries into the logged-in part.
        AppRun.forgetPreferences();
        AppRun.startServer();
        //logged in: profile and counts from the server, the wish list's count from the phone
        final MainActivity main = AppRun.login(UserCentreRun.MOBILE, "abc123");
        // Adds goods 601 to the phone's local database; the wish-list count of 1 comes from there,
        // not from the server.
        new DbUtil().addDataBase(main, 601, "复古蕾丝婚纱", "", "5999", "3999", null);
        JsonObject body = new JsonObject();
        body.addProperty("userId", GlobalVar.getUserId());
        // The expected profile is read straight from the server using the logged-in user's id.
        final JsonObject info = UserCentreRun.post("user/getUserInfo", body).getAsJsonObject();
        tap(main.findViewById(R.id.rb_main_mine));
        // Waits for both the nickname and a wish count of 1, so the summary checked is the one
        // built after the goods were added.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                //the answer that came after the goods joined the wish list
                return OrderJobsTest.text(main, R.id.tv_user_name).contains(info.get("nickName").getAsString())
                        && "1".equals(OrderJobsTest.text(main, R.id.tv_user_hope_num));
            }
        });
        assertEquals(info.get("signself").getAsString(), OrderJobsTest.text(main, R.id.tv_user_sign));
        assertEquals(info.get("focus").getAsString(), OrderJobsTest.text(main, R.id.tv_user_attention));
        assertEquals(info.get("follows").getAsString(), OrderJobsTest.text(main, R.id.tv_user_fans));
        // The user has one post.
        assertEquals("1", OrderJobsTest.text(main, R.id.tv_user_issue));
    }

    @Test
    public void scannedCodeOpensItsServicePage() throws Exception {
        MainActivity main = UserCentreRun.loginToMine();
        tap(main.findViewById(R.id.rl_user_sao));
        Intent scan = next(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        //what CaptureActivity hands back after reading a code
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "https://m.example/jalberen-api/qr/SV20261201"));
        // The app may not have started the service page by the time receiveResult returns, so the
        // test polls for it.
        final ShadowActivity shadow = shadowOf(main);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        Intent service = next(main);
        assertEquals(WebviewServiceActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra(Constants.WEB_VIEW_URL).endsWith("/h5/service/1.html"));
        //a code of someone else
        tap(main.findViewById(R.id.rl_user_sao));
        shadowOf(main).receiveResult(next(main), Activity.RESULT_OK, new Intent().putExtra("result", "https://other.example/code/1234567890"));
        // A code from another host is refused with 「请扫描久栖二维码」.
        assertEquals("请扫描久栖二维码", ShadowToast.getTextOfLatestToast());
        //a code shorter than ten characters
        ShadowToast.reset();
        tap(main.findViewById(R.id.rl_user_sao));
        shadowOf(main).receiveResult(next(main), Activity.RESULT_OK, new Intent().putExtra("result", "12345"));
        // A five-character code is refused with the same toast.
        assertEquals("请扫描久栖二维码", ShadowToast.getTextOfLatestToast());
    }

    //the settings screen from the Mine tab (works logged out)
    static Activity more() throws Exception {
        // Takes the same guest route as above, then opens settings from the Mine tab's setting
        // button.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        Activity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        tap(login.findViewById(R.id.tv_login_look));
        Activity main = AppRun.follow(next(login));
        tap(main.findViewById(R.id.rb_main_mine));
        tap(main.findViewById(R.id.ib_user_setting));
        return AppRun.start(next(main));
    }

    @Test
    public void aboutAndAgreementsRead() throws Exception {
        Activity more = more();
        tap(more.findViewById(R.id.rl_usermore_aboutus));
        Activity about = AppRun.start(next(more));
        // The about page shows the version after 「当前版本 V」.
        assertTrue(OrderJobsTest.text(about, R.id.tv_aboutus_current_version).startsWith("当前版本 V"));
        tap(more.findViewById(R.id.rl_usermore_agreement));
        Activity agreement = AppRun.start(next(more));
        tap(agreement.findViewById(R.id.rl_usermore_service_and_software));
        // Each agreement row opens a page whose extras contain its URL constant.
        assertTrue(next(agreement).getExtras().toString().contains(Constants.H5_SERVICE_SOFWARE_URL));
        tap(agreement.findViewById(R.id.rl_usermore_user_community));
        assertTrue(next(agreement).getExtras().toString().contains(Constants.H5_USER_COMMUNITY_URL));
    }

    @Test
    public void feedbackSent() throws Exception {
        Activity more = more();
        tap(more.findViewById(R.id.rl_usermore_feedback));
        Activity feedback = AppRun.start(next(more));
        // Submitting feedback shows 「已经提交成功」 and closes the screen.
        tap(feedback.findViewById(R.id.action_tv));
        assertEquals("已经提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void cacheCleared() throws Exception {
        // A 2048-byte file in the cache directory gives the clear something to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        Activity more = more();
        tap(more.findViewById(R.id.rl_usermore_clear));
        // Confirming in the popup shows 「缓存已经清理」, sets the shown size to "0M" and removes the
        // file.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确定要清除缓存吗?", ((TextView) pop.findViewById(R.id.tv_delet_title)).getText().toString());
        tap(pop.findViewById(R.id.btn_make_sure));
        assertEquals("缓存已经清理", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", OrderJobsTest.text(more, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void profileEdited() throws Exception {
        final Activity edit = openFromMine(R.id.rl_user_top);
        final EditText nick = (EditText) edit.findViewById(R.id.et_edit_nick);
        // Waits until the profile has loaded, shown by a non-empty nickname.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nick.getText().length() > 0;
            }
        });
        //photo from the gallery, cropped by uCrop, uploaded
        tap(edit.findViewById(R.id.rl_useredit_touxiang));
        // The album choice in the avatar dialog opens the gallery with ACTION_PICK.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_album_select));
        File photo = AccountJobsTest.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked6.jpg"));
        Intent pick = next(edit);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked photo's file URI, and the app answers by starting uCrop.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = next(edit);
        //手机上能打开 uCrop 的裁剪页 (清单里有它)
        assertNotNull(edit.getPackageManager().resolveActivity(crop, 0));
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes a JPEG at uCrop's output path before returning its result, since the crop screen
        // itself is not run here.
        AccountJobsTest.jpeg(new File(cropped.getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The upload ends with the toast 「上传头像成功」.
                return "上传头像成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        nick.setText("");
        tap(edit.findViewById(R.id.tv_user_editdata_sure));
        // An empty nickname is refused with 「请输入昵称」.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nick.setText("六六");
        ((EditText) edit.findViewById(R.id.et_editdata_signself)).setText("海边见");
        // Idles the main looper so the text changes are handled before saving.
        ShadowLooper.idleMainLooper();
        tap(edit.findViewById(R.id.tv_user_editdata_sure));
        // Saving closes the screen. The server's profile then holds the new nickname, the
        // signature and an uploaded photo path.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject body = new JsonObject();
        body.addProperty("userId", GlobalVar.getUserId());
        JsonObject info = UserCentreRun.post("user/getUserInfo", body).getAsJsonObject();
        assertEquals("六六", info.get("nickName").getAsString());
        assertEquals("海边见", info.get("signself").getAsString());
        assertTrue(info.get("photo").getAsString().contains("/img/upload/"));
    }
}
