/*
 * Order matters here. startServer clears the preferences before the first-run flag is written, so
 * the flag survives into the launch. At the end, forgetPreferences destroys the activities this
 * test started and drops the static preference state before the next test. The screen that is
 * printed and captured is whichever activity follow ends on after the app's own forwarding.
 */
package com.jalberen.marriage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动应用(宿主的角色): mvn test -Dtest=AppLauncher [-Dlaunch.firstRun=false]
 * 启动后台替身, 启动清单里的 LAUNCHER Activity, 跟随应用自己的跳转,
 * 打印最后停留的界面和它显示的文字, 截图写到 target/screens/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppRun.startServer();
        // The property defaults to "true". Any other value, such as "false" or "no", fails
        // parseBoolean and writes false to the first-load key.
        if (!Boolean.parseBoolean(System.getProperty("launch.firstRun", "true"))) {
            SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        }
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppRun.follow(start);
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // Drawing the decor view into an ARGB_8888 bitmap of its laid-out size captures the whole
        // window as rendered in native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use. Each screen class overwrites its earlier PNG of the
        // same simple name.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: " + file.getAbsolutePath());
        AppRun.forgetPreferences();
    }

    private static void printTexts(View view) {
        // A view that isn't VISIBLE is skipped together with its whole subtree, so texts inside
        // hidden containers are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
