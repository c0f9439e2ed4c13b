/*
 * Replacement for com.socks.library.KLog (a logging helper): logs through android.util.Log when on.
 */
package com.socks.library;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";
    private static boolean isShowLog = true;

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void e(Object msg) {
        if (isShowLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (isShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
