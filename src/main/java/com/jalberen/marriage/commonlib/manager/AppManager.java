/*
 * Keeps a process-wide list of live activities so any one can be finished by class, or all
 * finished before the process is killed. BaseActivity adds itself on create and removes itself on
 * destroy.
 */
package com.jalberen.marriage.commonlib.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理: 结束指定页面、退出应用
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈(页面销毁时)
     */
    public void removeActivity(Activity activity) {
        // Removing an activity that is absent, for example one already removed by finishActivity,
        // leaves the stack unchanged.
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // The iterator's own remove allows deleting during the loop without a
        // ConcurrentModificationException. Every instance of the class is finished, not just the
        // first.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity并退出应用
     */
    public void AppExit() {
        // Loops over a copy, so the stack can change while activities finish without disturbing
        // the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
