/*
 * Binds the butler-message screen's title bar, message list and refresh layout by id into the
 * activity's fields. findRequiredView fails if any of the three ids is missing. unbind nulls the
 * same three fields, and no click handlers are attached here.
 */
package com.jalberen.marriage.activity.bulter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class BulterRemindNewsActivity$$ViewBinder<T extends com.jalberen.marriage.activity.bulter.BulterRemindNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_butler_message, "field 'rvButlerMessage'");
    target.rvButlerMessage = finder.castView(view, R.id.rv_butler_message, "field 'rvButlerMessage'");
    view = finder.findRequiredView(source, R.id.srl_system_message, "field 'srlSystemMessage'");
    target.srlSystemMessage = finder.castView(view, R.id.srl_system_message, "field 'srlSystemMessage'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvButlerMessage = null;
    target.srlSystemMessage = null;
  }
}
