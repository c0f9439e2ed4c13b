/*
 * Date picker dialog that turns the picked date into a richer callback: year, zero-based month,
 * day, a millisecond time and the month-view page index from MonthCalendarView.getPosition. The
 * page index is clamped to the calendar's range.
 */
package com.jalberen.marriage.calendar.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.jalberen.marriage.calendar.widget.calendar.month.MonthCalendarView;

import java.util.Calendar;

/**
 * 选择日期对话框, 结果带月视图页码回调 OnSelectDateListener
 */
public class SelectDateDialog extends DatePickerDialog {

    public SelectDateDialog(Context context, final OnSelectDateListener listener, int year, int month, int day) {
        super(context, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // Starts from the current instant and sets only the date fields, so the reported
                // time keeps the current time of day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(y, m, d);
                listener.onSelectDate(y, m, d, calendar.getTimeInMillis(), MonthCalendarView.getPosition(y, m));
            }
        }, year, month, day);
    }

    public interface OnSelectDateListener {
        /**
         * @param month    从0开始
         * @param position 月视图的页码
         */
        void onSelectDate(int year, int month, int day, long time, int position);
    }
}
