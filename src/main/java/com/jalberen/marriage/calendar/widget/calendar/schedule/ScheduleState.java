/*
 * The two states a calendar's schedule area can be in, open or closed.
 */
package com.jalberen.marriage.calendar.widget.calendar.schedule;

/**
 * 日程的打开和关闭
 */
public enum ScheduleState {
    OPEN, CLOSE
}
