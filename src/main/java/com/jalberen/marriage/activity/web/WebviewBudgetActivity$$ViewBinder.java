/*
 * Binds the three views of a WebviewBudgetActivity to its fields. bind looks up each required view
 * by id in the source and casts it to the field's type. unbind sets the same fields back to null.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class WebviewBudgetActivity$$ViewBinder<T extends WebviewBudgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
    target.wbClient = finder.castView(view, R.id.wb_client, "field 'wbClient'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
  }

  @Override
  public void unbind(T target) {
    // These are the fields bind filled. After unbind they are null, which is why the activity's
    // progress callback checks rlPro before using it.
    target.wbClient = null;
    target.ibBack = null;
    target.rlPro = null;
  }
}
