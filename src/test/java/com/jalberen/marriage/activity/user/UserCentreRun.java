/*
 * Shared steps for the user-centre Robolectric tests: log in with the dedicated account, switch to
 * the Mine tab, open a row's screen, check and tap the latest dialog, and query the fake backend
 * as the logged-in user. After each tap, the main looper is idled so posted UI work finishes
 * before the next assertion. post depends on an earlier login, since it reads the token from
 * GlobalVar.
 */
package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.init.GlobalVar;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 用户中心测试的共同步骤: 用用户中心自己的账号登录, 从「我的」tab 进入各行, 点对话框, 查看后台现在存的
 */
public class UserCentreRun {

    /** 用户中心测试用的账号 (server-data.json 里它的订单、消息只给这些测试用) */
    static final String MOBILE = "13800000006";

    /**
     * Logs in through AppRun, taps the Mine radio button, then idles the main looper so the tab
     * switch has run before callers look for rows.
     */
    static MainActivity loginToMine() throws Exception {
        MainActivity main = AppRun.login(MOBILE, "abc123");
        tap(main.findViewById(R.id.rb_main_mine));
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** 「我的」tab 上点一行, 返回它打开的界面 */
    static Activity openFromMine(int row) throws Exception {
        // Each call logs in again. The tapped row must start an activity, which next checks before
        // AppRun.start launches it.
        MainActivity main = loginToMine();
        tap(main.findViewById(row));
        return AppRun.start(next(main));
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so a second call returns the
     * following one. Failing here names the activity, which is clearer than a later
     * NullPointerException.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + activity);
        }
        return intent;
    }

    /** 最近弹出的对话框: 核对内容, 点按钮 */
    static void confirm(String content, int button) throws Exception {
        // Only the most recently created dialog is checked, so a dialog shown after the expected
        // one would be asserted instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_commonlib_dialog_content)).getText().toString());
        tap(dialog.findViewById(button));
        ShadowLooper.idleMainLooper();
    }

    /** 最近弹出的只有标题的对话框: 核对标题, 点按钮 */
    static void confirmTitle(String title, int button) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_commonlib_dialog_title)).getText().toString());
        tap(dialog.findViewById(button));
        ShadowLooper.idleMainLooper();
    }

    /** 界面上显示 text 的视图 (如选择器的「确定」), 没有则 null */
    public static View withText(View root, String text) {
        // Depth-first search in child order: the first match wins, so if two views read 确定, the
        // one earlier in the tree is returned. contentEquals accepts any CharSequence, so styled
        // text matches on its characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 以登录用户向后台替身发请求 (查看后台现在存的), 返回 _data 或失败的 _msg */
    static JsonElement post(String path, JsonObject body) throws Exception {
        // Adds the token to the caller's own JsonObject, so a reused body already carries it.
        body.addProperty("token", GlobalVar.getToken());
        JsonObject result = AppRun.call(path, body);
        // A _code of 000000 means success and returns _data. Any other code returns _msg, so
        // callers compare one JsonElement that is either data or an error string such as 订单不存在.
        return "000000".equals(result.get("_code").getAsString()) ? result.get("_data") : result.get("_msg");
    }

    /** 后台里登录用户的一个订单 (或 "订单不存在") */
    static JsonElement order(String orderId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        return post("order/orderdetail", body);
    }
}
