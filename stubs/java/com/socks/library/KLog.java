/*
 * Replacement for com.socks.library.KLog (a logging helper): when on, logs through android.util.Log
 * under the caller's class name, with the caller's file, line and method.
 */
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static boolean isShowLog = true;

    private KLog() {
    }

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void e(Object msg) {
        if (!isShowLog) {
            return;
        }
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.e(tag, "[ (" + caller.getFileName() + ":" + caller.getLineNumber() + ")#" + caller.getMethodName()
                + " ] " + msg);
    }
}
