/*
 * Binds the topic-choice screen's three view fields to its layout and hooks the skip view's clicks
 * to the activity's click method. unbind clears only those three fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class ChooseTopicActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.ChooseTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.rv_topic, "field 'rvTopic'");
    target.rvTopic = finder.castView(view, R.id.rv_topic, "field 'rvTopic'");
    // This view is required but not stored in a field. Its listener is a
    // DebouncingOnClickListener, which drops repeated clicks until the current one has been
    // handled, and it passes the view on to target.click.
    view = finder.findRequiredView(source, R.id.tv_complete_jump, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvConfirm = null;
    target.rvTopic = null;
  }
}
