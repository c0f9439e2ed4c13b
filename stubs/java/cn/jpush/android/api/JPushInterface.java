/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api): push is an outside service that
 * can't be had here. It keeps the last alias set (what the push service would address this device by)
 * and answers alias/tag requests with success (code 0).
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static String alias;

    /** The alias the app last set (null before any). */
    public static String getAlias() {
        return alias;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
