/*
 * Stand-in for Umeng share's WXCallbackActivity, which WeChat opens after a share. WeChat is not here,
 * so there is never anything to hand on: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
