/*
 * Draws one month as a six-row, seven-column grid starting on Sunday. Leading and trailing cells
 * show days of the previous and next month in a muted colour. The selected date is read from the
 * owning MonthCalendarView on every draw. Single taps are mapped to a cell and reported back to
 * the owner as a this-, last- or next-month click. Days in the task-hint set get a small dot under
 * the number.
 */
package com.jalberen.marriage.calendar.widget.calendar.month;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一个月的日期格子 (6行7列, 周日开始), 上下月的日期灰色显示
 */
@SuppressLint("ViewConstructor")
public class MonthView extends View {

    /**
     * 42 cells are always enough: at most 6 leading cells plus 31 days gives 37.
     */
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private int mYear, mMonth;
    private MonthCalendarView mOwner;
    /**
     * Days of this month that show a hint dot; a set, so duplicates collapse.
     */
    private Set<Integer> mTaskHints = new HashSet<>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector mGestureDetector;
    private int mFirstWeekDay;
    private int mDaysInMonth;
    private int mDaysInLastMonth;

    /**
     * @param month 从0开始
     */
    public MonthView(Context context, int year, int month, MonthCalendarView owner) {
        super(context);
        mYear = year;
        mMonth = month;
        mOwner = owner;
        Calendar calendar = Calendar.getInstance();
        // Clears the fields so the calendar holds exactly the first of the month at midnight, with
        // no leftover time fields.
        calendar.clear();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this is the number of leading cells, 0 to 6. A month
        // starting on Wednesday (4) gets 3 leading cells.
        mFirstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        mDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Steps back one month to learn its length, which numbers the leading cells.
        calendar.add(Calendar.MONTH, -1);
        mDaysInLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector receive the rest of the gesture, so
                // onSingleTapUp can fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                doClickAction(e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell size is derived from the current view size, so the grid always fills the view.
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(14 * density);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth;
        boolean selectMonth = mOwner.getSelectYear() == mYear && mOwner.getSelectMonth() == mMonth;
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            float cx = (i % COLUMNS + 0.5f) * cellWidth;
            float cy = (i / COLUMNS + 0.5f) * cellHeight;
            // Cell index to day of this month. With 3 leading cells, i = 0 gives day -2. After a
            // 31-day month, the leading cells read 29, 30 and 31.
            int day = i - mFirstWeekDay + 1;
            int color;
            String text;
            if (day < 1) {
                text = String.valueOf(mDaysInLastMonth + day);
                color = Color.parseColor("#cccccc");
            } else if (day > mDaysInMonth) {
                // Trailing cells restart at 1; day 32 in a 31-day month shows as 1.
                text = String.valueOf(day - mDaysInMonth);
                color = Color.parseColor("#cccccc");
            } else {
                text = String.valueOf(day);
                color = Color.parseColor("#333333");
                // The selected day gets a filled circle with radius 40% of the smaller cell side
                // and white text. Today's coloured text applies only when today is not the
                // selected day.
                if (selectMonth && day == mOwner.getSelectDay()) {
                    mPaint.setColor(Color.parseColor("#f96a6e"));
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, mPaint);
                    color = Color.WHITE;
                } else if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                    color = Color.parseColor("#f96a6e");
                }
                // The hint dot has a 2dp radius and sits 32% of a cell height below the cell
                // centre.
                if (mTaskHints.contains(day)) {
                    mPaint.setColor(Color.parseColor("#f96a6e"));
                    canvas.drawCircle(cx, cy + cellHeight * 0.32f, 2 * density, mPaint);
                }
            }
            mPaint.setColor(color);
            // Shifting the baseline by half of (ascent + descent) centres the text vertically on
            // cy.
            canvas.drawText(text, cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go through the detector, which decides whether a single tap happened.
        return mGestureDetector.onTouchEvent(event);
    }

    private void doClickAction(float x, float y) {
        // Clamped so a touch exactly on the right or bottom edge still maps to the last column or
        // row.
        int column = Math.min((int) (x / (getWidth() / (float) COLUMNS)), COLUMNS - 1);
        int row = Math.min((int) (y / (getHeight() / (float) ROWS)), ROWS - 1);
        // Uses the same index-to-day mapping as onDraw, so a tapped cell resolves to the number it
        // shows.
        int day = row * COLUMNS + column - mFirstWeekDay + 1;
        if (day < 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mYear, mMonth, 1);
            // Calendar arithmetic rolls January back to December of the previous year. The day is
            // mDaysInLastMonth + day, for example 31 + (-2) = 29.
            calendar.add(Calendar.MONTH, -1);
            mOwner.onClickLastMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), mDaysInLastMonth + day);
        } else if (day > mDaysInMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mYear, mMonth, 1);
            // Rolls December forward to January of the next year; the day is day - mDaysInMonth.
            calendar.add(Calendar.MONTH, 1);
            mOwner.onClickNextMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), day - mDaysInMonth);
        } else {
            clickThisMonth(mYear, mMonth, day);
        }
    }

    /**
     * 选中本月的某一天
     *
     * @param month 从0开始
     */
    public void clickThisMonth(int year, int month, int day) {
        mOwner.onClickThisMonth(year, month, day);
    }

    /**
     * Redraws only when the day was not already present.
     */
    public void addTaskHint(int day) {
        if (mTaskHints.add(day)) {
            invalidate();
        }
    }

    public void removeTaskHint(int day) {
        // Redraws only when the day was actually removed.
        if (mTaskHints.remove(day)) {
            invalidate();
        }
    }

    /**
     * Replaces all hints at once; the list must not be null.
     */
    void setTaskHints(List<Integer> days) {
        mTaskHints.clear();
        mTaskHints.addAll(days);
        invalidate();
    }
}
