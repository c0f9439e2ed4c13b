/*
 * Pages through weeks with a ViewPager, one WeekView per page, counting pages from the Sunday
 * stored in START_DATE. The selected date lives here and every page reads it when drawing, so each
 * change invalidates all live pages. Taps arrive from WeekView through onClickDate. Page swipes
 * keep the same weekday in the new week. Both paths report to the outer listener, except when
 * setSelectDate turns pages silently.
 */
package com.jalberen.marriage.calendar.widget.calendar.week;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jalberen.marriage.calendar.widget.calendar.OnCalendarClickListener;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.List;

/**
 * 周视图: 每页一周 (1900年 ~ 2100年)
 */
public class WeekCalendarView extends ViewPager implements OnWeekClickListener {

    //1900-01-01所在周的周日
    private static final LocalDate START_DATE = new LocalDate(1899, 12, 31);
    /**
     * Number of pages: whole weeks from START_DATE to the stated end date, plus one so the final
     * partial week still gets a page.
     */
    private static final int WEEK_COUNT = Days.daysBetween(START_DATE, new LocalDate(2101, 1, 1)).getDays() / 7 + 1;

    /**
     * Pages currently instantiated, keyed by position. Filled and emptied by the adapter, so a
     * page that is not alive is absent.
     */
    private SparseArray<WeekView> mViews = new SparseArray<>();
    private OnCalendarClickListener mOnCalendarClickListener;
    private LocalDate mSelectDate = LocalDate.now();
    private boolean mSilent;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new WeekAdapter());
        // The start page is set before the page listener is added, so this first jump reports
        // nothing.
        setCurrentItem(getPosition(mSelectDate), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Days from START_DATE modulo 7 is the weekday index of the selection (0 =
                // Sunday). Adding it to the new week keeps the weekday. Example: a Wednesday
                // selection (offset 3) swiped to page 10 selects START_DATE + 73 days.
                int offset = Days.daysBetween(START_DATE, mSelectDate).getDays() % 7;
                LocalDate date = START_DATE.plusDays(position * 7 + offset);
                mSelectDate = date;
                invalidateViews();
                if (!mSilent && mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onClickDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth(), true);
                }
            }
        });
    }

    private static int getPosition(LocalDate date) {
        // Whole weeks since START_DATE, clamped to a valid page. Example: a date 7 days after
        // START_DATE gives page 1. Dates outside the range land on the first or last page.
        return Math.max(0, Math.min(WEEK_COUNT - 1, Days.daysBetween(START_DATE, date).getDays() / 7));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Any height that is not exact is replaced by a fixed 44 dp. Example: at density 2
            // this is 88 px.
            int height = (int) (44 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }

    public WeekView getCurrentWeekView() {
        // Returns null when the current page has not been instantiated yet.
        return mViews.get(getCurrentItem());
    }

    LocalDate getSelectDate() {
        return mSelectDate;
    }

    private void invalidateViews() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).invalidate();
        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        // month arrives zero-based, as WeekView sends it, and LocalDate needs it one-based.
        mSelectDate = new LocalDate(year, month + 1, day);
        invalidateViews();
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickDate(year, month, day, true);
        }
    }

    /**
     * 翻到该日所在周并选中 (不回调), month从0开始
     */
    public void setSelectDate(int year, int month, int day) {
        mSelectDate = new LocalDate(year, month + 1, day);
        // The page-change callback that setCurrentItem can trigger runs while this flag is set, so
        // it does not reach the outer listener.
        mSilent = true;
        setCurrentItem(getPosition(mSelectDate), false);
        mSilent = false;
        invalidateViews();
    }

    /**
     * 当前周有日程的日期
     */
    public void setDateList(List<Integer> dateList) {
        // Hints go only to the page now showing. Other pages keep whatever they had.
        WeekView weekView = getCurrentWeekView();
        if (weekView != null) {
            weekView.setTaskHints(dateList);
        }
    }

    private class WeekAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return WEEK_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page position p starts p weeks after START_DATE and draws with this view as its
            // owner.
            WeekView weekView = new WeekView(getContext(), START_DATE.plusDays(position * 7), WeekCalendarView.this);
            container.addView(weekView);
            mViews.put(position, weekView);
            return weekView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mViews.remove(position);
        }
    }
}
