/*
 * Stacks a month calendar, a week calendar overlaid on it, and a schedule list, and switches
 * between two states on vertical drags. In OPEN the month view shows and the list sits below it.
 * In CLOSE the week view shows and the list moves up under it. onInterceptTouchEvent changes
 * mState. changeState then swaps visibility and requests layout, so onMeasure and onLayout size
 * and place the list against whichever calendar the state selects. The two calendars' click
 * listeners keep each other's selected date in step and forward clicks to the outer listener.
 */
package com.jalberen.marriage.calendar.widget.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.widget.calendar.OnCalendarClickListener;
import com.jalberen.marriage.calendar.widget.calendar.month.MonthCalendarView;
import com.jalberen.marriage.calendar.widget.calendar.week.WeekCalendarView;

/**
 * 月视图/周视图 + 日程列表.
 * 子布局: rlMonthCalendar (内含 mcvCalendar 与叠在其顶部的 wcvCalendar), rlScheduleList (内含 rvScheduleList).
 * OPEN 显示月视图, 列表在月视图下方; 上滑切换为 CLOSE, 显示周视图, 列表上移; 列表到顶后下滑恢复 OPEN.
 */
public class ScheduleLayout extends FrameLayout {

    private View rlMonthCalendar;
    private View rlScheduleList;
    private MonthCalendarView mcvCalendar;
    private WeekCalendarView wcvCalendar;
    private ScheduleRecyclerView rvScheduleList;
    private OnCalendarClickListener mOnCalendarClickListener;
    /**
     * The starting state must match the visibility set in onFinishInflate, where the week view is
     * hidden. Measure, layout and touch handling all read this field to choose the calendar the
     * list hangs under.
     */
    private ScheduleState mState = ScheduleState.OPEN;
    private int mTouchSlop;
    private float mDownX, mDownY;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum travel in pixels before a move counts as a drag. Vertical moves shorter than
        // this never change the state.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rlMonthCalendar = findViewById(R.id.rlMonthCalendar);
        rlScheduleList = findViewById(R.id.rlScheduleList);
        mcvCalendar = (MonthCalendarView) findViewById(R.id.mcvCalendar);
        wcvCalendar = (WeekCalendarView) findViewById(R.id.wcvCalendar);
        rvScheduleList = (ScheduleRecyclerView) findViewById(R.id.rvScheduleList);
        // Hidden so the first frame matches the initial OPEN state. From then on, changeState owns
        // the visibility of both calendars.
        wcvCalendar.setVisibility(INVISIBLE);
        mcvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day, boolean isClick) {
                // A date chosen in the month view is mirrored into the week view, which turns to
                // that week without calling back. Only real clicks (isClick) are passed on.
                wcvCalendar.setSelectDate(year, month, day);
                if (isClick && mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onClickDate(year, month, day, true);
                }
            }
        });
        wcvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day, boolean isClick) {
                // A tap in the week view moves the month view to that date and is always forwarded
                // as a click.
                mcvCalendar.jumpToClickDate(year, month + 1, day);
                if (mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onClickDate(year, month, day, true);
                }
            }
        });
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }

    public MonthCalendarView getMonthCalendar() {
        return mcvCalendar;
    }

    public WeekCalendarView getWeekCalendar() {
        return wcvCalendar;
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        return rvScheduleList;
    }

    /**
     * 日程列表的顶部: 月视图或周视图的底部
     */
    private int getScheduleListTop() {
        // Example: the container is at top 0 and the week view at top 0 with a measured height of
        // 132 px. In CLOSE the list then starts at 0 + 0 + 132 = 132. In OPEN the month view's
        // height is used instead.
        View calendar = mState == ScheduleState.OPEN ? mcvCalendar : wcvCalendar;
        return rlMonthCalendar.getTop() + calendar.getTop() + calendar.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View calendar = mState == ScheduleState.OPEN ? mcvCalendar : wcvCalendar;
        // The list gets exactly the space left under the active calendar. Example: 1000 px tall,
        // padding 0, month view 600 px gives 400 px in OPEN. The value is clamped at 0 so a
        // calendar taller than the layout never yields a negative spec.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - calendar.getMeasuredHeight();
        rlScheduleList.measure(MeasureSpec.makeMeasureSpec(rlScheduleList.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places every child first. The list is then moved so its top follows the
        // active calendar instead of the frame's gravity.
        super.onLayout(changed, left, top, right, bottom);
        int listTop = getScheduleListTop();
        rlScheduleList.layout(rlScheduleList.getLeft(), listTop, rlScheduleList.getRight(),
                listTop + rlScheduleList.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A drag counts only past the touch slop and when it is more vertical than
                // horizontal, so sideways paging inside the calendars is left alone.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (mState == ScheduleState.OPEN && dy < 0) {
                        changeState(ScheduleState.CLOSE);
                        return true;
                    }
                    // Going back to OPEN needs a downward drag while the list is already scrolled
                    // to its top (it cannot scroll further up). Otherwise the drag scrolls the
                    // list.
                    if (mState == ScheduleState.CLOSE && dy > 0 && !rvScheduleList.canScrollVertically(-1)) {
                        changeState(ScheduleState.OPEN);
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //切换后吃掉本次手势的其余事件
        return true;
    }

    private void changeState(ScheduleState state) {
        mState = state;
        mcvCalendar.setVisibility(state == ScheduleState.OPEN ? VISIBLE : INVISIBLE);
        wcvCalendar.setVisibility(state == ScheduleState.OPEN ? INVISIBLE : VISIBLE);
        // The new state changes which calendar is measured against, so a fresh measure and layout
        // pass recomputes the list's height and top.
        requestLayout();
    }
}
