/*
 * Splash screen that waits one second and then opens the guide screen on first launch. Otherwise
 * it opens the main screen when logged in, or the login screen when not, and finishes itself.
 * initView picks the target and posts a delayed message to mHandler, and handleMessage starts the
 * matching activity. onResume and onPause pass the activity lifecycle to JPush.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.socks.library.KLog;

/**
 * 闪屏页面
 */

public class SplashActivity extends BaseActivity {

    /**
     * These codes only need to differ from one another, since the handler switches on msg.what.
     */
    private static final int SWITCH_MAINACTIVITY = 1001; // 跳转到主界面
    private static final int SWITCH_GUIDACTIVITY = 1002;//跳转到引导页面
    private static final int SWITCH_LOGINACTIVITY = 1003;//跳转到登录界面

    private Uri uri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {


        //获取isFirstLoad的值，判断是否是第一次加载app
        boolean mFirst = SPUtil.getBooleanIndependentUser(Constants.spKeyForIsFirstLoad, true);
        // 是否第一次加载
        if (mFirst) {
            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 1000);
            // The flag is written before the delayed message fires. Closing the app during the
            // one-second wait still skips the guide next time.
            SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        } else {
            // Login state is read when initView runs, not when the message is handled a second
            // later.
            if (GlobalVar.isLogin()) {
                mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1000);
            } else {
                mHandler.sendEmptyMessageDelayed(SWITCH_LOGINACTIVITY, 1000);
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * A Handler built without a Looper uses the creating thread's looper, which is the main thread
     * while the activity is being constructed.
     */
    public Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            // 跳转
            switch (msg.what) {
                case SWITCH_MAINACTIVITY: {
                    Intent mIntent = new Intent();
                    mIntent.setClass(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(mIntent);
                    // Finishing removes the splash from the back stack, so pressing back from the
                    // next screen does not return here.
                    SplashActivity.this.finish();
                }
                break;
                case SWITCH_GUIDACTIVITY: {
                    Intent gIntent = new Intent();
                    gIntent.setClass(SplashActivity.this, GuideActivity.class);
                    SplashActivity.this.startActivity(gIntent);
                    SplashActivity.this.finish();
                }
                break;
                case SWITCH_LOGINACTIVITY: {
                    Intent lIntent = new Intent();
                    KLog.e("-=-=--=--=-=-=-=-=--=-=LoginActivity");
                    lIntent.setClass(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(lIntent);
                    SplashActivity.this.finish();
                }

                break;
            }
            // The default Handler behaviour is called after every message, including one with an
            // unknown code.
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is reported to the JPush SDK, paired with the call in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
