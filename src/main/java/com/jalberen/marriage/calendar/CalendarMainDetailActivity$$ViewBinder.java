/*
 * Connects the title bar and list of CalendarMainDetailActivity to its fields and attaches
 * debounced click listeners to three views (tv_simple_type, ic_back, iv_more), each calling the
 * activity's onClick. unbind clears only the two fields.
 */
package com.jalberen.marriage.calendar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class CalendarMainDetailActivity$$ViewBinder<T extends CalendarMainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // These three views are looked up only to attach listeners, so no field holds them and unbind
    // leaves them alone.
    view = finder.findRequiredView(source, R.id.tv_simple_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only title and recyclerView, the two fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
  }
}
