/*
 * Callback for a date tapped in a week view.
 */
package com.jalberen.marriage.calendar.widget.calendar.week;

public interface OnWeekClickListener {
    public void onClickDate(int year, int month, int day);
}
