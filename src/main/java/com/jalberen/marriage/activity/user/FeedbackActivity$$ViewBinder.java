/*
 * Binds only the feedback screen's top bar into FeedbackActivity.title as a required view and
 * clears it again in unbind. A missing or wrongly typed title view fails when bind runs.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class FeedbackActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.FeedbackActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (MineActionTopBar) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
