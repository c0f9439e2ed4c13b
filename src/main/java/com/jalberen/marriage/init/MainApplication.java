/*
 * Application entry point, extending LitePalApplication, that prepares the process before any
 * screen runs. attachBaseContext installs MultiDex. onCreate then initializes the Baidu map SDK,
 * JPush, GlobalVar's session state, Umeng sharing and analytics, KLog and the share platform keys.
 * The instance is exposed statically through getContext.
 */
package com.jalberen.marriage.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePalApplication;

/**
 * 程序入口
 */

public class MainApplication extends LitePalApplication {

    /**
     * Returns null until onCreate has run.
     */
    public static Application getContext() {
        return mContext;
    }

    private static Application mContext;

    //销毁所有activity的集合
    private static Map<String, Activity> destoryMap = new HashMap<>();


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /*
        地图功能百度
         */
        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // The static reference is set only after the map SDK is initialized.
        mContext = this;
        //极光初始化
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //GlobalVar初始化
        GlobalVar.setApplication(this);
        // setApplication must come before initdata, because initdata registers the push alias
        // through GlobalVar.getContext. JPush is initialized just above, so that registration
        // reaches a started push service.
        GlobalVar.initdata();
        UMShareAPI.get( this );
        //友盟初始化
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        // Uses mContext, which was assigned earlier in this method.
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //打印开关
        KLog.init(false);
        // 配置需要分享的相关平台
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
}
