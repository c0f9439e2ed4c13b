/*
 * Starts activities by explicit class or by action, either with a new Intent or with a
 * caller-filled IntentParam. For an IntentParam, the extras the caller put in are kept, and its
 * class or action is overwritten in place. The context must be an Activity unless the intent
 * carries FLAG_ACTIVITY_NEW_TASK, and an action that no activity handles raises
 * ActivityNotFoundException.
 */
package com.jalberen.marriage.commonlib.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtil {

    public static void launch(Context activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    public static void launch(Context activity, IntentParam intent, Class<?> clazz) {
        // Modifies the caller's intent, so reusing it later keeps this target class.
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
    }

    public static void launch(Context activity, String action) {
        Intent intent = new Intent(action);
        activity.startActivity(intent);
    }


    public static void launch(Context activity, IntentParam intent, String action) {
        // Any component already set on the intent still takes precedence over the action when the
        // system resolves it.
        intent.setAction(action);
        activity.startActivity(intent);
    }
}
