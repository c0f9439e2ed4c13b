/*
 * ViewPager with one MonthView page per month, from January 1900 to December 2100, where page
 * index = (year - 1900) * 12 + zero-based month. It owns the selected year/month/day that each
 * MonthView reads when drawing. Taps in a MonthView, page swipes and the programmatic jumps all
 * end in onClickThisMonth. That method stores the selection, redraws the live pages and notifies
 * the OnCalendarClickListener, with mIsClick telling it whether the change came from a user
 * action.
 */
package com.jalberen.marriage.calendar.widget.calendar.month;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jalberen.marriage.calendar.widget.calendar.OnCalendarClickListener;

import java.util.Calendar;
import java.util.List;

/**
 * 月视图: 每页一个月 (1900年1月 ~ 2100年12月)
 */
public class MonthCalendarView extends ViewPager implements OnMonthClickListener {

    private static final int START_YEAR = 1900;
    /**
     * 201 years times 12 gives 2412 pages, indices 0 to 2411.
     */
    private static final int MONTH_COUNT = (2100 - START_YEAR + 1) * 12;

    /**
     * Holds only the pages the adapter has currently instantiated, keyed by position.
     */
    private SparseArray<MonthView> mViews = new SparseArray<>();
    private OnCalendarClickListener mOnCalendarClickListener;
    private int mSelectYear, mSelectMonth, mSelectDay;
    /**
     * Passed to the listener; it is false only while jumpToClickDate runs.
     */
    private boolean mIsClick = true;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        mSelectYear = calendar.get(Calendar.YEAR);
        mSelectMonth = calendar.get(Calendar.MONTH);
        mSelectDay = calendar.get(Calendar.DAY_OF_MONTH);
        setAdapter(new MonthAdapter());
        // Opens on the current month without animation. This happens before the page listener is
        // added, so the initial selection sends no callback.
        setCurrentItem(getPosition(mSelectYear, mSelectMonth), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Decodes the page index. Example: position 13 gives year 1901 and month 1.
                int year = START_YEAR + position / 12;
                int month = position % 12;
                int day = mSelectDay;
                // When the swipe lands on a month other than the stored one, the day is kept but
                // clamped to that month's length. For example, day 31 becomes 30 in a 30-day
                // month. selectDate stores the target month first, so its exact day survives.
                if (year != mSelectYear || month != mSelectMonth) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(year, month, 1);
                    day = Math.min(mSelectDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                onClickThisMonth(year, month, day);
            }
        });
    }

    /**
     * 某年某月所在的页码, month从0开始
     */
    public static int getPosition(int year, int month) {
        // Out-of-range months are clamped: year 1899 gives page 0, and year 2101 gives page 2411.
        return Math.max(0, Math.min(MONTH_COUNT - 1, (year - START_YEAR) * 12 + month));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact height, the pager takes six rows of 44dp, matching MonthView's
            // six-row grid.
            int height = (int) (6 * 44 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }

    public MonthView getCurrentMonthView() {
        // May return null if the current page has not been instantiated yet.
        return mViews.get(getCurrentItem());
    }

    /**
     * Package-private accessors read by MonthView while drawing.
     */
    int getSelectYear() {
        return mSelectYear;
    }

    int getSelectMonth() {
        return mSelectMonth;
    }

    int getSelectDay() {
        return mSelectDay;
    }

    @Override
    public void onClickThisMonth(int year, int month, int day) {
        mSelectYear = year;
        mSelectMonth = month;
        mSelectDay = day;
        // Every live page is redrawn because the page that held the old selection must drop its
        // highlight.
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).invalidate();
        }
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickDate(year, month, day, mIsClick);
        }
    }

    @Override
    public void onClickLastMonth(int year, int month, int day) {
        // Reached when a leading-day cell from the previous month is tapped; the page turns and
        // that day is selected.
        selectDate(year, month, day);
    }

    @Override
    public void onClickNextMonth(int year, int month, int day) {
        selectDate(year, month, day);
    }

    /**
     * 翻到该月并选中该日, month从0开始
     */
    private void selectDate(int year, int month, int day) {
        int position = getPosition(year, month);
        // The fields are set before the page changes, so onPageSelected sees a matching month and
        // keeps this exact day.
        mSelectYear = year;
        mSelectMonth = month;
        mSelectDay = day;
        if (position == getCurrentItem()) {
            onClickThisMonth(year, month, day);
        } else {
            // Animates only to an adjacent page; farther targets switch without animation.
            setCurrentItem(position, Math.abs(position - getCurrentItem()) == 1);
        }
    }

    /**
     * 回到今天
     */
    public void setTodayToView() {
        Calendar calendar = Calendar.getInstance();
        selectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 跳到指定日期 (不当作点击), month从1开始
     */
    public void jumpToClickDate(int year, int month, int day) {
        // Cleared so the listener is told the change was not a click, and restored after the call.
        mIsClick = false;
        // Converts the 1-based month argument to the zero-based form used elsewhere; month 3
        // becomes index 2.
        int position = getPosition(year, month - 1);
        mSelectYear = year;
        mSelectMonth = month - 1;
        mSelectDay = day;
        if (position == getCurrentItem()) {
            onClickThisMonth(year, month - 1, day);
        } else {
            setCurrentItem(position, false);
        }
        mIsClick = true;
    }

    /**
     * 当前月有日程的日期
     */
    public void setDateList(List<Integer> dateList) {
        // Only the current page receives the hints; other pages keep whatever they already had.
        MonthView monthView = getCurrentMonthView();
        if (monthView != null) {
            monthView.setTaskHints(dateList);
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds the page from its position with the same year/month arithmetic as
            // onPageSelected.
            MonthView monthView = new MonthView(getContext(), START_YEAR + position / 12, position % 12, MonthCalendarView.this);
            container.addView(monthView);
            // Registers the page so selection redraws and setDateList can reach it; destroyItem
            // unregisters it.
            mViews.put(position, monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mViews.remove(position);
        }
    }
}
