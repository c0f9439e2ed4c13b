package com.jalberen.marriage.activity.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.photo.PhotoPickerActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static com.jalberen.marriage.AppRun.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * 请帖测试的共同步骤: 用请帖用户登录进入请帖列表, 像手指一样点列表里的一项
 */
class CardRun {

    /** 请帖用的账号 (server-data.json 里只给请帖测试用) */
    static final String MOBILE = "13800000008";
    static final String PASSWORD = "card123";

    /** 登录, 从首页宫格的「电子请帖」进入请帖列表, 等列表从后台到达 */
    static CardListActivity openCardList() throws Exception {
        // The tiles arrive from the backend, so their count is polled rather than read right away.
        MainActivity main = AppRun.login(MOBILE, PASSWORD);
        final RecyclerView tiles = recycler(main, R.id.rv_home);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 10;
            }
        });
        // Tile 4 is the invitation entry. The index must follow the grid order.
        AppRun.tap(tiles, 4, 0);
        final CardListActivity list = (CardListActivity) AppRun.start(waitForNext(main, CardListActivity.class));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than 1 because the "new" entry is always there, even before any invitation
                // loads.
                return recycler(list, R.id.rv_card_template).getAdapter().getItemCount() > 1;
            }
        });
        return list;
    }

    static RecyclerView recycler(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** 手指在 view 中心按下, 移动 (dx, dy) 后抬起; 都为 0 时是一次轻点 */
    static void gesture(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Measures the root at its current size and lays it out in place, then runs posted work. After
     * that, view holders exist for rows on screen.
     */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        ShadowLooper.idleMainLooper();
    }

    /** 点一下 */
    static void click(View view) throws Exception {
        tap(view);
    }

    static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    /** 视图树里显示 text 的第一个 TextView */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts across all tests in the same JVM, so every photo gets a new width: 64, 65, 66 …
     */
    private static int taken;

    /** 手机相册里的一张照片 (JPEG), 每张宽度不同 */
    static File photo() throws Exception {
        File file = File.createTempFile("wedding", ".jpg");
        BufferedImage image = new BufferedImage(64 + taken++, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xc8161d);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** 点最近弹出的对话框上的按钮 */
    static void tapDialog(final int buttonId) throws Exception {
        //加载中的进度框也算对话框: 找显示着的、有这个按钮的那个
        final Dialog[] dialog = new Dialog[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    if (shown.isShowing() && shown.findViewById(buttonId) != null) {
                        dialog[0] = shown;
                    }
                }
                return dialog[0] != null;
            }
        });
        tap(dialog[0].findViewById(buttonId));
        ShadowLooper.idleMainLooper();
    }

    /** 等后台回答后被启动的 cls 界面 (跳过之前启动的别的界面) */
    static Intent waitForNext(final Activity activity, final Class<?> cls) throws Exception {
        final Intent[] next = new Intent[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Intents for other screens are taken off the queue and dropped. Later reads
                // cannot see them.
                next[0] = shadowOf(activity).getNextStartedActivity();
                while (next[0] != null && !next[0].getComponent().getClassName().equals(cls.getName())) {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                }
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** 系统相册选了 n 张照片: 等选图界面启动, 把照片作为它的结果交回, 返回它们 */
    static ArrayList<String> pickPhotos(final Activity activity, int n) throws Exception {
        final ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                picker[0] = shadowOf(activity).getNextStartedActivityForResult();
                while (picker[0] != null && !picker[0].intent.getComponent().getClassName().equals(PhotoPickerActivity.class.getName())) {
                    picker[0] = shadowOf(activity).getNextStartedActivityForResult();
                }
                return picker[0] != null;
            }
        });
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            photos.add(photo().getAbsolutePath());
        }
        // Handed back as RESULT_OK with the paths under KEY_SELECTED_PHOTOS, the way the picker
        // would return them.
        Intent result = new Intent().putStringArrayListExtra(PhotoPickUtils.KEY_SELECTED_PHOTOS, photos);
        shadowOf(activity).receiveResult(picker[0].intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        return photos;
    }

    /** 以 startActivityForResult 启动的 cls 界面 (跳过之前启动的) */
    static ShadowActivity.IntentForResult forResult(Activity activity, Class<?> cls) {
        while (true) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started == null) {
                throw new AssertionError(cls + " not started for a result");
            }
            if (started.intent.getComponent().getClassName().equals(cls.getName())) {
                return started;
            }
        }
    }

    /** 下一个被启动的界面 (没有则失败) */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + activity);
        }
        return intent;
    }

    /** 请求的 _data; _code 不是 000000 时失败 */
    static JsonElement post(String path, JsonObject body) throws Exception {
        JsonObject result = AppRun.call(path, body);
        if (!"000000".equals(result.get("_code").getAsString())) {
            throw new AssertionError(path + ": " + result);
        }
        return result.get("_data");
    }

    /** 后台拒绝的提示 (_msg); 没有拒绝时失败 */
    static String refusal(String path, JsonObject body) throws Exception {
        JsonObject result = AppRun.call(path, body);
        if ("000000".equals(result.get("_code").getAsString())) {
            throw new AssertionError(path + " accepted: " + result);
        }
        return result.get("_msg").getAsString();
    }

    /** 登录用户在后台的请帖 (findInvitationList 的回答) */
    static JsonArray invitations() throws Exception {
        JsonObject body = new JsonObject();
        // Uses the stored token, so a login must come first.
        body.addProperty("token", GlobalVar.getToken());
        return post("invitation/findInvitationList", body).getAsJsonArray();
    }

    /** 后台里名为 name 的请帖, 没有则 null */
    static JsonObject invitation(String name) throws Exception {
        for (JsonElement e : invitations()) {
            JsonObject cover = e.getAsJsonObject().getAsJsonObject("invitationCover");
            if (name.equals(cover.get("invitationName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
