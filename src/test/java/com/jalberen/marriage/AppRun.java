package com.jalberen.marriage;

import android.app.Activity;
import android.content.Intent;

import com.jalberen.marriage.server.MarriageServer;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试里扮演宿主: 启动后台替身, 启动 Activity 并跟随应用自己的跳转
 */
public class AppRun {

    /** 启动后台替身, 并像 MoreActivity 的切换那样保存它的地址 */
    public static MarriageServer startServer() throws Exception {
        forgetPreferences();
        MarriageServer server = MarriageServer.shared();
        SPUtil.putDataIndependentUser(Constants.spKeyForBaseUrl, server.baseUrl());
        return server;
    }

    /** SPUtil 静态持有上一个测试的 SharedPreferences: 每个测试从本次应用的偏好读起 */
    public static void forgetPreferences() throws Exception {
        for (String name : new String[]{"sharedPreferences", "editor"}) {
            Field field = SPUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** 启动 Activity, 运行主线程消息(含延时跳转), 跟随每个被启动的 Activity, 返回最后停留的 */
    public static Activity follow(Intent intent) throws Exception {
        Activity current = start(intent);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
