/*
 * Hands a schedule list back as the result of a background task without loading anything, so a
 * list already held in memory can reach an OnTaskFinishedListener through the same BaseAsyncTask
 * path as a real load. The list comes only from the second constructor, and doInBackground returns
 * it unchanged.
 */
package com.jalberen.marriage.calendar.task.schedule;

import android.app.Activity;
import android.content.Context;

import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.listener.OnTaskFinishedListener;
import com.jalberen.marriage.calendar.task.BaseAsyncTask;

import java.util.List;

/**
 * 返回传入的日程数据
 */
public class LoadScheduleTask extends BaseAsyncTask<List<Schedule>> {
    /**
     * Holds the caller's own list object rather than a copy, so changes the caller makes before
     * the task runs show up in the result.
     */
    private List<Schedule> mscheduleList;
    private Activity mActivity;
    private int mYear, mMonth, mDay;

    /**
     * 从其他页面传进日期数据
     *
     * @param context
     * @param listener
     * @param year
     * @param month
     * @param day
     */
    public LoadScheduleTask(Context context, OnTaskFinishedListener<List<Schedule>> listener, int year, int month, int day) {
        // Leaves mscheduleList null, so a task built this way produces a null result.
        super(context, listener);
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
    }

    /**
     * 内存中获得数据
     *
     * @param context
     * @param listener
     * @param year
     * @param month
     * @param day
     * @param scheduleList
     */
    public LoadScheduleTask(Context context, OnTaskFinishedListener<List<Schedule>> listener, int year, int month,
                            int day, List<Schedule> scheduleList) {
        super(context, listener);
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
        this.mscheduleList = scheduleList;

    }

    @Override
    protected List<Schedule> doInBackground(Void... params) {
        // Returns the stored reference as is: null after the first constructor, or the caller's
        // list after the second.
        return mscheduleList;
    }
}
