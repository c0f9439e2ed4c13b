/*
 * Connects CalendarActivity's layout to its fields and click handler. bind looks up each view by
 * resource id in source through finder, casts it to the field's type and stores it on target. Five
 * of the views also get a listener that forwards clicks to target.onClick. unbind sets every
 * stored field back to null. bind needs the layout to be present already, because each lookup is a
 * required one.
 */
package com.jalberen.marriage.calendar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.widget.calendar.month.MonthCalendarView;
import com.jalberen.marriage.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jalberen.marriage.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jalberen.marriage.calendar.widget.calendar.week.WeekCalendarView;

/**
 * T is bounded by CalendarActivity so the binder can assign the activity's fields directly, which
 * means those fields cannot be private.
 */
public class CalendarActivity$$ViewBinder<T extends com.jalberen.marriage.calendar.CalendarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched, such as an activity or a root view, and finder decides how
   * that search is done.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until its field or
    // listener is set.
    View view;
    // The description string goes into the error that findRequiredView raises when no view with
    // this id exists, so the failure names the missing field.
    view = finder.findRequiredView(source, R.id.tvTitleMonth, "field 'tvTitleMonth'");
    target.tvTitleMonth = finder.castView(view, R.id.tvTitleMonth, "field 'tvTitleMonth'");
    view = finder.findRequiredView(source, R.id.tvTitleYear, "field 'tvTitleYear'");
    target.tvTitleYear = finder.castView(view, R.id.tvTitleYear, "field 'tvTitleYear'");
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
    // DebouncingOnClickListener lets only one click through until its short lockout ends, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so that method has to tell the views apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cur_lunar_date, "field 'tvCurLunarDate'");
    target.tvCurLunarDate = finder.castView(view, R.id.tv_cur_lunar_date, "field 'tvCurLunarDate'");
    view = finder.findRequiredView(source, R.id.llTitleDate, "field 'llTitleDate'");
    target.llTitleDate = finder.castView(view, R.id.llTitleDate, "field 'llTitleDate'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_cur_weather, "field 'tvCurWeather'");
    target.tvCurWeather = finder.castView(view, R.id.tv_cur_weather, "field 'tvCurWeather'");
    // This field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_fengge_weather, "field 'viewFenggeWeather'");
    target.viewFenggeWeather = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.wcvCalendar, "field 'wcvCalendar'");
    target.wcvCalendar = finder.castView(view, R.id.wcvCalendar, "field 'wcvCalendar'");
    view = finder.findRequiredView(source, R.id.mcvCalendar, "field 'mcvCalendar'");
    target.mcvCalendar = finder.castView(view, R.id.mcvCalendar, "field 'mcvCalendar'");
    view = finder.findRequiredView(source, R.id.rlMonthCalendar, "field 'rlMonthCalendar'");
    target.rlMonthCalendar = finder.castView(view, R.id.rlMonthCalendar, "field 'rlMonthCalendar'");
    view = finder.findRequiredView(source, R.id.rvScheduleList, "field 'rvScheduleList'");
    target.rvScheduleList = finder.castView(view, R.id.rvScheduleList, "field 'rvScheduleList'");
    view = finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
    target.rlNoTask = finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.rl_cur_date, "field 'rlCurDate' and method 'onClick'");
    target.rlCurDate = finder.castView(view, R.id.rl_cur_date, "field 'rlCurDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlScheduleList, "field 'rlScheduleList'");
    target.rlScheduleList = finder.castView(view, R.id.rlScheduleList, "field 'rlScheduleList'");
    view = finder.findRequiredView(source, R.id.slSchedule, "field 'slSchedule'");
    target.slSchedule = finder.castView(view, R.id.slSchedule, "field 'slSchedule'");
    // iv_back, iv_record and iv_add_schedule only get a click listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_schedule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only clears the fields set in bind; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    // Clearing covers the same eighteen fields that bind assigned, so any field added to bind must
    // also be nulled here.
    target.tvTitleMonth = null;
    target.tvTitleYear = null;
    target.tvToday = null;
    target.tvCurLunarDate = null;
    target.llTitleDate = null;
    target.tvTitle = null;
    target.tvCurWeather = null;
    target.viewFenggeWeather = null;
    target.toolbar = null;
    target.wcvCalendar = null;
    target.mcvCalendar = null;
    target.rlMonthCalendar = null;
    target.rvScheduleList = null;
    target.rlNoTask = null;
    target.rlToolbar = null;
    target.rlCurDate = null;
    target.rlScheduleList = null;
    target.slSchedule = null;
  }
}
