/*
 * Connects the views of CalendarMainActivity's layout to the activity's fields and sends clicks on
 * five of those views to the activity's single onClick. For each view, bind looks up its id in
 * source, casts it to the type of the matching field and stores it on target; the views that
 * handle clicks also get a listener. unbind sets the same 22 fields back to null. bind has to run
 * after the layout exists in source, because every lookup is required and fails if its id is
 * missing.
 */
package com.jalberen.marriage.calendar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

/**
 * T is bounded by CalendarMainActivity, so every field assigned here must be declared on that
 * activity and be at least package-visible to this class in the same package.
 */
public class CalendarMainActivity$$ViewBinder<T extends CalendarMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails when the id is absent from source, with
   * castView, which fails when the view cannot be cast to the field's type. The quoted text names
   * the field or method in those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.rv_schedule_record_list, "field 'rvScheduleRecordList'");
    target.rvScheduleRecordList = finder.castView(view, R.id.rv_schedule_record_list, "field 'rvScheduleRecordList'");
    view = finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
    target.rlNoTask = finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
    view = finder.findRequiredView(source, R.id.rv_suchedle_normal, "field 'rvSuchedleNormal'");
    target.rvSuchedleNormal = finder.castView(view, R.id.rv_suchedle_normal, "field 'rvSuchedleNormal'");
    // tvFinish is both stored and made clickable, so its description names the field and the
    // onClick method together.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been released on the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls the same target.onClick, passing the clicked view, so the
        // activity has to tell the buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sch_list, "field 'llSchList'");
    target.llSchList = finder.castView(view, R.id.ll_sch_list, "field 'llSchList'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.timepicker, "field 'timepicker'");
    target.timepicker = finder.castView(view, R.id.timepicker, "field 'timepicker'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sch_select_date, "field 'llSchSelectDate'");
    target.llSchSelectDate = finder.castView(view, R.id.ll_sch_select_date, "field 'llSchSelectDate'");
    view = finder.findRequiredView(source, R.id.tv_find_more, "field 'tvFindMore' and method 'onClick'");
    target.tvFindMore = finder.castView(view, R.id.tv_find_more, "field 'tvFindMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cur_lunar_date, "field 'tvCurLunarDate'");
    target.tvCurLunarDate = finder.castView(view, R.id.tv_cur_lunar_date, "field 'tvCurLunarDate'");
    view = finder.findRequiredView(source, R.id.tv_cur_lunar_date_top, "field 'tvCurLunarDateTop'");
    target.tvCurLunarDateTop = finder.castView(view, R.id.tv_cur_lunar_date_top, "field 'tvCurLunarDateTop'");
    view = finder.findRequiredView(source, R.id.iv_add_schedule, "field 'ivAddSchedule' and method 'onClick'");
    target.ivAddSchedule = finder.castView(view, R.id.iv_add_schedule, "field 'ivAddSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_scroll_view, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.my_scroll_view, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.rl_mid, "field 'rlMid'");
    target.rlMid = finder.castView(view, R.id.rl_mid, "field 'rlMid'");
    view = finder.findRequiredView(source, R.id.rl_top_data, "field 'rlTopData'");
    target.rlTopData = finder.castView(view, R.id.rl_top_data, "field 'rlTopData'");
    view = finder.findRequiredView(source, R.id.iv_to_month, "field 'ivToMonth'");
    target.ivToMonth = finder.castView(view, R.id.iv_to_month, "field 'ivToMonth'");
    // iv_more only gets a listener and no field, which is why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.rvRecycler = null;
    target.rlMain = null;
    target.rlTop = null;
    target.rvScheduleRecordList = null;
    target.rlNoTask = null;
    target.rvSuchedleNormal = null;
    target.tvFinish = null;
    target.llSchList = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.timepicker = null;
    target.tvConfirm = null;
    target.llSchSelectDate = null;
    target.tvFindMore = null;
    target.tvCurLunarDate = null;
    target.tvCurLunarDateTop = null;
    target.ivAddSchedule = null;
    target.myScrollview = null;
    target.rlMid = null;
    target.rlTopData = null;
    target.ivToMonth = null;
  }
}
