package com.jalberen.marriage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.SplashActivity;
import com.jalberen.marriage.commonlib.widget.button.TimeButton;

import com.jalberen.marriage.server.MarriageServer;
import com.jalberen.marriage.utils.ButtonUtils;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试里扮演宿主: 启动后台替身, 启动 Activity 并跟随应用自己的跳转
 */
public class AppRun {

    /**
     * Controllers of every activity that start has created since the last forgetPreferences, in
     * launch order. The list is static, so it outlives a test unless cleared.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** 启动后台替身, 并像 MoreActivity 的切换那样保存它的地址 */
    public static MarriageServer startServer() throws Exception {
        // Clears first so the base-url key goes into this run's preferences rather than the
        // instance SPUtil kept from an earlier test.
        forgetPreferences();
        MarriageServer server = MarriageServer.shared();
        SPUtil.putDataIndependentUser(Constants.spKeyForBaseUrl, server.baseUrl());
        return server;
    }

    /**
     * 测试结束时: 关掉它启动的页面 (它们在 onDestroy 里退订 RxBus, 不再跟着以后的登录等事件发请求);
     * SPUtil 静态持有上一个测试的 SharedPreferences: 每个测试从本次应用的偏好读起
     */
    public static void forgetPreferences() throws Exception {
        for (ActivityController<? extends Activity> controller : started) {
            // Drives each activity through pause, stop and destroy in the order a real host would.
            controller.pause().stop().destroy();
        }
        started.clear();
        // Nulls both the preferences object and its editor, so neither carries over into the next
        // read or write.
        for (String name : new String[]{"sharedPreferences", "editor"}) {
            field(SPUtil.class, name).set(null, null);
        }
        // ButterKnife 的点击防抖是静态的, 上一个测试最后一次点击后未放开的也放开
        field(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled").set(null, true);
        // ButtonUtils 按真实时间记上次点击: 上一个测试留下的时刻也清掉
        field(ButtonUtils.class, "lastClickTime").set(null, 0L);
        // 获取验证码的倒计时也是静态的: 上一个测试开始的不留下 (模拟时钟从头走, 按钮会一直禁用)
        ((SparseArray<?>) field(TimeButton.class, "END_TIMES").get(null)).clear();
    }

    /** 启动 Activity, 运行主线程消息(含延时跳转), 跟随每个被启动的 Activity, 返回最后停留的 */
    public static Activity follow(Intent intent) throws Exception {
        Activity current = start(intent);
        // Follows at most ten hops. Each pass idles the main looper for 3 simulated seconds so
        // delayed posts run, then starts whatever the current activity launched. The loop stops
        // early when nothing new was started, and after the tenth hop it returns the last activity
        // without idling it.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Robolectric removes the intent it returns here, so each launch is followed only
            // once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    /** 从闪屏开始, 在登录页输入手机号和密码并点登录, 跟随到 MainActivity */
    public static MainActivity login(String mobile, String password) throws Exception {
        // Writes the first-load flag as false before launching, so the flow runs as for a
        // returning user. The check below then insists that it stops on LoginActivity.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        final Activity login = follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        if (!(login instanceof LoginActivity)) {
            throw new AssertionError("not on the login screen: " + login);
        }
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.cet_login_pwd)).setText(password);
        tap(login.findViewById(R.id.btn_login_login));
        final Intent[] next = new Intent[1];
        // The login request completes off the main thread, so the next activity appears only once
        // waitFor has pumped the looper. The one-element array lets the anonymous callable hand
        // the intent out.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                next[0] = shadowOf(login).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // The cast throws ClassCastException if the flow ends on some other screen.
        return (MainActivity) follow(next[0]);
    }

    /** 运行主线程消息, 直到条件成立(后台请求在 io 线程上完成后回到主线程); 10 秒不成立则失败 */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, not the simulated clock, because it waits on real io
        // threads. Each round runs due main-thread messages, checks the condition, and then sleeps
        // 20 ms of real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** 等应用发出的请求都回来: ProgressSubscriber 的进度框都已关闭 (已关闭的页面留下的不算) */
    public static void waitForRequests() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    Context context = dialog.getContext();
                    // Unwraps ContextWrapper layers, such as a theme wrapper around the activity,
                    // until an Activity or a plain base context is reached.
                    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    // A showing ProgressDialog keeps the wait going unless its activity is
                    // finishing. Dialogs not tied to any activity always count.
                    if (dialog instanceof ProgressDialog && dialog.isShowing() && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** 像手指一样点列表第 position 项 (适配器位置) 里的 viewId 子视图 (0: 整项); 列表的点击由 OnItemTouchListener 识别; 先像用户那样等加载框关上 */
    public static void tap(RecyclerView list, int position, int viewId) throws Exception {
        waitForRequests();
        // Scrolls first so the row gets a view holder. findViewHolderForAdapterPosition returns
        // null for rows that aren't laid out, and the next line would then throw
        // NullPointerException.
        list.scrollToPosition(position);
        // 摆好新行, 也过了上一次点击的双击时间
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View target = viewId == 0 ? item : item.findViewById(viewId);
        int[] listAt = new int[2];
        int[] at = new int[2];
        list.getLocationInWindow(listAt);
        target.getLocationInWindow(at);
        // 按在它露在列表里那一块的中心, 像用户按在看得见的地方
        float left = Math.max(at[0] - listAt[0], 0), right = Math.min(at[0] - listAt[0] + target.getWidth(), list.getWidth());
        float top = Math.max(at[1] - listAt[1], 0), bottom = Math.min(at[1] - listAt[1] + target.getHeight(), list.getHeight());
        // Fails when the clipped box is empty, for example when the row still lies wholly outside
        // the list after scrolling.
        if (right <= left || bottom <= top) {
            throw new AssertionError("row " + position + " has no room in the list: it shows from " + left + "," + top + " to " + right + "," + bottom);
        }
        float x = (left + right) / 2, y = (top + bottom) / 2;
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the list, because the events go to the list itself rather
        // than the window root. The UP follows 50 ms after the DOWN, which makes a short tap, not
        // a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * 像手指一样点 view: 先像用户那样滚到它, 再从它的窗口在它的中心按下、抬起;
     * 它没有地方(0 大小, 不显示, 在屏幕外), 或中心的触摸到了别的视图, 则失败. 先像用户那样等加载框关上
     */
    public static void tap(View view) throws Exception {
        waitForRequests();
        // With immediate set to true, scrolling ancestors bring the whole view on screen without
        // animating.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // 摆好滚动后的位置, 也过了上一次点击的双击时间
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Computes the centre in window coordinates: a view at (100, 300) sized 200x80 is pressed
        // at (200, 340).
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        Rect visible = new Rect();
        // Requires the view to be shown, have non-zero size and be at least partly on screen, with
        // its centre inside the visible part. A half-clipped view whose centre is off screen
        // fails.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(visible) || !visible.contains(x, y)) {
            throw new AssertionError(name + " has no room on the screen: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]
                    + (view.isShown() ? ", shown in " + visible : ", not shown"));
        }
        // 记下按下是否到了它 (它自己的触摸监听照旧调用)
        Object info = field(View.class, "mListenerInfo").get(view);
        final View.OnTouchListener own = info == null ? null : (View.OnTouchListener) field(info.getClass(), "mOnTouchListener").get(info);
        final boolean[] reached = new boolean[1];
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a DOWN marks the view as reached. Returning the original listener's result,
                // or false when there is none, lets the view's normal touch and click handling
                // run.
                reached[0] |= event.getAction() == MotionEvent.ACTION_DOWN;
                return own != null && own.onTouch(v, event);
            }
        });
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root sends the events through normal hit testing, so a view lying
        // on top takes them instead and reached stays false.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Restores the original listener before the check, so a failed tap doesn't leave the probe
        // attached.
        view.setOnTouchListener(own);
        if (!reached[0]) {
            throw new AssertionError("a touch at the centre of " + name + " (" + x + "," + y + ") reaches another view");
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks only in the given class, not its superclasses, and throws NoSuchFieldException when
     * the name is absent. setAccessible opens private and static fields for get and set.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** 像屏幕刷新那样画若干帧, 让抽屉、翻页等动画走完 */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap valid when the decor view hasn't been laid out and
        // reports a size of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // Sixty frames at 20 ms each advance the simulated clock by 1.2 s, with a draw after each
        // step so animations driven by drawing progress.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
        ShadowLooper.idleMainLooper();
    }

    /** 直接向后台替身发请求 (扮演网页, 或查看后台现在存的), 返回整个回答 */
    public static JsonObject call(String path, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(MarriageServer.shared().baseUrl() + path).openConnection();
        // Enabling output makes HttpURLConnection send the JSON body as a POST.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        OutputStream out = http.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        JsonObject result = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        in.close();
        return result;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component; one without a component makes getComponent()
        // null, and this line throws.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start, postCreate, resume and visible, so it
        // is fully on screen when returned.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so that forgetPreferences can destroy it at the end of the test.
        started.add(controller);
        return controller.get();
    }
}
