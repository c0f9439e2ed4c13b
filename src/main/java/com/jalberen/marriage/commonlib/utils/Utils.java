/*
 * Gives an app-specific cache path on external storage, a size constant in bytes and a shared
 * click debounce.
 */
package com.jalberen.marriage.commonlib.utils;

import android.content.Context;
import android.os.Environment;

public class Utils {

    /**
     * 8 * 1024 * 1024 = 8388608 bytes.
     */
    public static final long sdcardCacheMinSize = 8 * 1024 * 1024;

    public static String getSdcardCacheDir(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() +
                "/cache/";
    }


    private static long lastClickTime;

    /**
     * Returns true for a click within 500 ms of the last accepted one. The time is stored only on
     * accepted clicks, so a stream of rapid taps does not keep extending the window. The state is
     * static and shared by all callers, and the first call always passes because lastClickTime
     * starts at 0.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
