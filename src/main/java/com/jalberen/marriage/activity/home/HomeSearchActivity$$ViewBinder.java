/*
 * Binds HomeSearchActivity's search box, action text and hot-word tag layout by id, and routes
 * clicks on the action text and on the back icon to the activity's onClick. Both click listeners
 * are DebouncingOnClickListener instances, which drop a tap arriving too soon after an earlier
 * one, so rapid taps cannot launch the same screen twice.
 */
package com.jalberen.marriage.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class HomeSearchActivity$$ViewBinder<T extends com.jalberen.marriage.activity.home.HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.soEditText, "field 'soEditText'");
    target.soEditText = finder.castView(view, R.id.soEditText, "field 'soEditText'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_hotwords, "field 'flHotwords'");
    target.flHotwords = finder.castView(view, R.id.fl_hotwords, "field 'flHotwords'");
    // The back icon is bound only for clicks and has no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three field references are nulled; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.soEditText = null;
    target.tvCancel = null;
    target.flHotwords = null;
  }
}
