/*
 * Callbacks for a date tapped in the previous, next or current month of a month view.
 */
package com.jalberen.marriage.calendar.widget.calendar.month;

/**
 * 点击月显示背景
 */
public interface OnMonthClickListener {

    public void onClickLastMonth(int year, int month, int day);

    public void onClickNextMonth(int year, int month, int day);

    public void onClickThisMonth(int year, int month, int day);
}
