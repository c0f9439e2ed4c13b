/*
 * Callback for a tap on a calendar date, with a flag passed through for the caller.
 */
package com.jalberen.marriage.calendar.widget.calendar;

public interface OnCalendarClickListener {
    public void onClickDate(int year, int month, int day, boolean isDate);
}
