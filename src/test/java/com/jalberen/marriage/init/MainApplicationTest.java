/*
 * Checks the state after Robolectric creates the application named in the manifest. The instance
 * must be MainApplication, GlobalVar and MainApplication must both hand out that same instance as
 * context, and a fresh start must read as first run and logged out.
 */
package com.jalberen.marriage.init;

import android.app.Application;

import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 程序入口: Robolectric 按清单创建 MainApplication
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startUpLeavesTheAppReady() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertSame(app, GlobalVar.getContext());
        assertSame(app, MainApplication.getContext());
        // 首次运行: SplashActivity 读的标志尚未设置, 也未登录
        assertTrue(SPUtil.getBooleanIndependentUser(Constants.spKeyForIsFirstLoad, true));
        assertFalse(GlobalVar.isLogin());
    }
}
