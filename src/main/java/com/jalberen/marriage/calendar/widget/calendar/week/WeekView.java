/*
 * Draws the seven days of one week, starting from mStartDate, in equal-width columns and turns
 * taps into dates. Selection is read from the owning WeekCalendarView at draw time rather than
 * stored here. Task hints are a set of day-of-month numbers that put a dot under matching days. A
 * GestureDetector maps a single tap to a column and reports the date to the owner.
 */
package com.jalberen.marriage.calendar.widget.calendar.week;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一周的日期格子 (周日开始)
 */
@SuppressLint("ViewConstructor")
public class WeekView extends View {

    private LocalDate mStartDate;
    private WeekCalendarView mOwner;
    private Set<Integer> mTaskHints = new HashSet<>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector mGestureDetector;

    public WeekView(Context context, LocalDate startDate, WeekCalendarView owner) {
        super(context);
        mStartDate = startDate;
        mOwner = owner;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view, which
                // onSingleTapUp needs.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The column is the x position divided by the cell width, capped at 6 for a tap on
                // the right edge. Example: width 700, x 650 gives 6.5, which becomes column 6.
                int column = Math.min((int) (e.getX() / (getWidth() / 7f)), 6);
                LocalDate date = mStartDate.plusDays(column);
                mOwner.onClickDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
                return true;
            }
        });
    }

    /**
     * 本周第一天 (周日)
     */
    public DateTime getmStartDate() {
        // Converted to a DateTime at midnight in the default time zone.
        return mStartDate.toDateTimeAtStartOfDay();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(14 * density);
        LocalDate today = LocalDate.now();
        LocalDate select = mOwner.getSelectDate();
        for (int i = 0; i < 7; i++) {
            LocalDate date = mStartDate.plusDays(i);
            float cx = (i + 0.5f) * cellWidth;
            int color = Color.parseColor("#333333");
            if (date.equals(select)) {
                mPaint.setColor(Color.parseColor("#f96a6e"));
                // The selected day gets a filled circle of 0.4 × the smaller of cell width and
                // height, with white text on top.
                canvas.drawCircle(cx, cy, Math.min(cellWidth, getHeight()) * 0.4f, mPaint);
                color = Color.WHITE;
            } else if (date.equals(today)) {
                color = Color.parseColor("#f96a6e");
            }
            // Hints match by day of month only, so in a week that crosses two months a hint for
            // day 1 marks any day here whose day of month is 1.
            if (mTaskHints.contains(date.getDayOfMonth())) {
                mPaint.setColor(Color.parseColor("#f96a6e"));
                canvas.drawCircle(cx, cy + getHeight() * 0.32f, 2 * density, mPaint);
            }
            mPaint.setColor(color);
            // Moving the baseline by half of ascent plus descent centres the text vertically on
            // cy.
            canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void addTaskHint(int day) {
        // Redraws only when the set actually changed, so adding a day that is already present
        // costs nothing.
        if (mTaskHints.add(day)) {
            invalidate();
        }
    }

    public void removeTaskHint(int day) {
        if (mTaskHints.remove(day)) {
            invalidate();
        }
    }

    void setTaskHints(List<Integer> days) {
        mTaskHints.clear();
        mTaskHints.addAll(days);
        invalidate();
    }
}
