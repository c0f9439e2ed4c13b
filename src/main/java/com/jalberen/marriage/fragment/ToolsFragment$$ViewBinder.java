/*
 * Binds twenty-five views of the tools screen by resource id onto the fragment's fields, casting
 * each to the field's type, and sends clicks from six of them to the fragment's single
 * onClick(View). unbind sets the same twenty-five fields back to null. The quoted text passed with
 * each lookup names the field or method in the error raised when a view is missing or has another
 * type. Top and non-top copies of the weather, lunar date and add-schedule views are bound to
 * separate fields, so code that updates one copy must update both.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.lib.WheelView;
import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.widget.MyScrollview;
import com.jalberen.marriage.calendar.widget.calendar.schedule.ScheduleRecyclerView;

public class ToolsFragment$$ViewBinder<T extends ToolsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the click listeners below capture it and call onClick on it later.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
        target.rvRecycler = (RecyclerView) finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
        view = (View) finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
        target.rlMain = (RelativeLayout) finder.castView(view, R.id.rl_main, "field 'rlMain'");
        view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = (View) finder.findRequiredView(source, R.id.rv_schedule_record_list, "field 'rvScheduleRecordList'");
        target.rvScheduleRecordList = (ScheduleRecyclerView) finder.castView(view, R.id.rv_schedule_record_list, "field 'rvScheduleRecordList'");
        view = (View) finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
        target.rlNoTask = (RelativeLayout) finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
        view = (View) finder.findRequiredView(source, R.id.rv_suchedle_normal, "field 'rvSuchedleNormal'");
        target.rvSuchedleNormal = (RecyclerView) finder.castView(view, R.id.rv_suchedle_normal, "field 'rvSuchedleNormal'");
        // This view is bound as a field and also has a click handler, which is why its description
        // names both.
        view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        // DebouncingOnClickListener drops a second click that comes in before the first has been
        // handled, and passes the clicked view on so onClick can tell which view it was.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sch_list, "field 'llSchList'");
        target.llSchList = (LinearLayout) finder.castView(view, R.id.ll_sch_list, "field 'llSchList'");
        // The year, month and day wheels, together with the timepicker container below, are bound
        // as plain fields with no listeners.
        view = (View) finder.findRequiredView(source, R.id.year, "field 'year'");
        target.year = (WheelView) finder.castView(view, R.id.year, "field 'year'");
        view = (View) finder.findRequiredView(source, R.id.month, "field 'month'");
        target.month = (WheelView) finder.castView(view, R.id.month, "field 'month'");
        view = (View) finder.findRequiredView(source, R.id.day, "field 'day'");
        target.day = (WheelView) finder.castView(view, R.id.day, "field 'day'");
        view = (View) finder.findRequiredView(source, R.id.timepicker, "field 'timepicker'");
        target.timepicker = (LinearLayout) finder.castView(view, R.id.timepicker, "field 'timepicker'");
        // The confirm button sends its clicks to the same onClick as the finish button.
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The weather and lunar date views here have matching top copies bound a few lines below.
        view = (View) finder.findRequiredView(source, R.id.tv_cur_weather, "field 'tvCurWeather'");
        target.tvCurWeather = (TextView) finder.castView(view, R.id.tv_cur_weather, "field 'tvCurWeather'");
        view = (View) finder.findRequiredView(source, R.id.ll_sch_select_date, "field 'llSchSelectDate'");
        target.llSchSelectDate = (LinearLayout) finder.castView(view, R.id.ll_sch_select_date, "field 'llSchSelectDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_find_more, "field 'tvFindMore' and method 'onClick'");
        target.tvFindMore = (TextView) finder.castView(view, R.id.tv_find_more, "field 'tvFindMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cur_lunar_date, "field 'tvCurLunarDate'");
        target.tvCurLunarDate = (TextView) finder.castView(view, R.id.tv_cur_lunar_date, "field 'tvCurLunarDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_cur_weather_top, "field 'tvCurWeaWeatherTop'");
        target.tvCurWeaWeatherTop = (TextView) finder.castView(view, R.id.tv_cur_weather_top, "field 'tvCurWeaWeatherTop'");
        view = (View) finder.findRequiredView(source, R.id.tv_cur_lunar_date_top, "field 'tvCurLunarDateTop'");
        target.tvCurLunarDateTop = (TextView) finder.castView(view, R.id.tv_cur_lunar_date_top, "field 'tvCurLunarDateTop'");
        // Both add-schedule icons call the same onClick, so onClick must handle both ids.
        view = (View) finder.findRequiredView(source, R.id.iv_add_schedule, "field 'ivAddSchedule' and method 'onClick'");
        target.ivAddSchedule = (ImageView) finder.castView(view, R.id.iv_add_schedule, "field 'ivAddSchedule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_add_schedule_top, "field 'ivAddScheduleTop' and method 'onClick'");
        target.ivAddScheduleTop = (ImageView) finder.castView(view, R.id.iv_add_schedule_top, "field 'ivAddScheduleTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A required view as well, so the layout must contain a my_scroll_view of type
        // MyScrollview.
        view = (View) finder.findRequiredView(source, R.id.my_scroll_view, "field 'myScrollview'");
        target.myScrollview = (MyScrollview) finder.castView(view, R.id.my_scroll_view, "field 'myScrollview'");
        view = (View) finder.findRequiredView(source, R.id.rl_mid, "field 'rlMid'");
        target.rlMid = (RelativeLayout) finder.castView(view, R.id.rl_mid, "field 'rlMid'");
        view = (View) finder.findRequiredView(source, R.id.rl_top_data, "field 'rlTopData'");
        target.rlTopData = (RelativeLayout) finder.castView(view, R.id.rl_top_data, "field 'rlTopData'");
        // Bound as a field only; taps on it are not sent to onClick from here.
        view = (View) finder.findRequiredView(source, R.id.iv_to_month, "field 'ivToMonth'");
        target.ivToMonth = (ImageView) finder.castView(view, R.id.iv_to_month, "field 'ivToMonth'");
        ((View) finder.findRequiredView(source, R.id.iv_more, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind set, in the same order; the listeners attached in bind stay on
     * the views.
     */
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
        target.tvCurWeather = null;
        target.llSchSelectDate = null;
        target.tvFindMore = null;
        target.tvCurLunarDate = null;
        target.tvCurWeaWeatherTop = null;
        target.tvCurLunarDateTop = null;
        target.ivAddSchedule = null;
        target.ivAddScheduleTop = null;
        target.myScrollview = null;
        target.rlMid = null;
        target.rlTopData = null;
        target.ivToMonth = null;
    }
}
