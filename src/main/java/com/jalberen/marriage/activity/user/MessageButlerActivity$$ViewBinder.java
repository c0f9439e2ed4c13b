/*
 * Wires the three view fields of the butler message screen to views in its layout: bind looks up
 * each required id, casts the view to the field's type and stores it on the target, and unbind
 * sets the same three fields back to null.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class MessageButlerActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.MessageButlerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is not in the layout, the required lookup fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
    target.rvMessage = finder.castView(view, R.id.rv_message, "field 'rvMessage'");
    view = finder.findRequiredView(source, R.id.srl_message, "field 'srlMessage'");
    target.srlMessage = finder.castView(view, R.id.srl_message, "field 'srlMessage'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvMessage = null;
    target.srlMessage = null;
  }
}
