/*
 * Looks up the three views that ScheduleListStartFragment marks with @Bind inside a given source
 * and assigns them to that fragment's fields. unbind clears those fields again.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class ScheduleListStartFragment$$ViewBinder<T extends ScheduleListStartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // source. castView then checks that the view has the field's type.
    view = (View) finder.findRequiredView(source, R.id.rv_schedule, "field 'rvSchedule'");
    target.rvSchedule = (RecyclerView) finder.castView(view, R.id.rv_schedule, "field 'rvSchedule'");
    view = (View) finder.findRequiredView(source, R.id.srl_schedule, "field 'srlSchedule'");
    target.srlSchedule = (SuperSwipeRefreshLayout) finder.castView(view, R.id.srl_schedule, "field 'srlSchedule'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_result, "field 'llNoResult'");
    target.llNoResult = (LinearLayout) finder.castView(view, R.id.ll_no_result, "field 'llNoResult'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the view hierarchy be released once the fragment calls
    // ButterKnife.unbind in onDestroyView.
    target.rvSchedule = null;
    target.srlSchedule = null;
    target.llNoResult = null;
  }
}
