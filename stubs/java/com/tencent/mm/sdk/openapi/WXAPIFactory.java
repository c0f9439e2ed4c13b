/*
 * Stand-in for the WeChat SDK's WXAPIFactory. WeChat (billing and sign-in) is not here: the api answers
 * as a phone without WeChat — not installed, API not supported, sendReq refused (false), so nothing is
 * ever paid. Only a test may make it answer as a phone with WeChat (setWeChatInstalledForTest): then
 * sendReq is taken (true) and kept for getLastSentReqForTest; WeChat's answer is then the test's to
 * deliver, as an Intent built with BaseResp.toBundle, through handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static boolean weChatInstalled;
    private static BaseReq lastSentReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api();
    }

    /** Tests only: make the phone have (or not have) WeChat. Never called from src/main. */
    public static void setWeChatInstalledForTest(boolean installed) {
        weChatInstalled = installed;
        lastSentReq = null;
    }

    /** Tests only: the last request WeChat took (only while installed), or null. */
    public static BaseReq getLastSentReqForTest() {
        return lastSentReq;
    }

    private static final class Api implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return weChatInstalled;
        }

        @Override
        public boolean isWXAppInstalled() {
            return weChatInstalled;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return weChatInstalled;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!weChatInstalled || req == null) {
                return false;
            }
            lastSentReq = req;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || handler == null
                    || extras.getInt("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
