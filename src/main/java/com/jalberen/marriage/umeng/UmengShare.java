/*
 * Gets the UMShareAPI instance for the given activity when constructed and keeps no state.
 */
package com.jalberen.marriage.umeng;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享: 为页面准备分享 SDK
 */
public class UmengShare {

    public UmengShare(Activity activity) {
        UMShareAPI.get(activity);
    }
}
