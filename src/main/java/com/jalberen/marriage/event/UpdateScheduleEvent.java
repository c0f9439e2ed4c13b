package com.jalberen.marriage.event;

/**
 * 日程有变化，需要刷新
 */
public class UpdateScheduleEvent {
}
