/*
 * Looks up seven views of the schedule record layout by id, casts each to the type of the matching
 * activity field and assigns it. unbind sets the same seven fields back to null. No listeners are
 * attached here, so the activity sets its own listeners after binding.
 */
package com.jalberen.marriage.calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class SucheduleRecordActivity$$ViewBinder<T extends SucheduleRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView fails
    // if the view's class does not fit the field. The layout and the field types must therefore
    // agree.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_suchedle_record_title, "field 'rvSuchedleRecordTitle'");
    target.rvSuchedleRecordTitle = finder.castView(view, R.id.rv_suchedle_record_title, "field 'rvSuchedleRecordTitle'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
    target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
    view = finder.findRequiredView(source, R.id.rg_record_titles, "field 'rgRecordTitles'");
    target.rgRecordTitles = finder.castView(view, R.id.rg_record_titles, "field 'rgRecordTitles'");
    view = finder.findRequiredView(source, R.id.vp_schedule, "field 'vpSchedule'");
    target.vpSchedule = finder.castView(view, R.id.vp_schedule, "field 'vpSchedule'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvSuchedleRecordTitle = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.rgRecordTitles = null;
    target.vpSchedule = null;
  }
}
