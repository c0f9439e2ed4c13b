/*
 * RecyclerView that adds only the two standard constructors, so it can be built in code or
 * inflated from XML. ScheduleLayout asks it whether it can still scroll upward.
 */
package com.jalberen.marriage.calendar.widget.calendar.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 日程列表
 */
public class ScheduleRecyclerView extends RecyclerView {

    public ScheduleRecyclerView(Context context) {
        super(context);
    }

    public ScheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
