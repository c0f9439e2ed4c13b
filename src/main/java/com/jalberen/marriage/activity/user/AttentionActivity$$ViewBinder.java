/*
 * Attaches the follow list screen's title bar, RecyclerView and swipe-refresh layout to the
 * AttentionActivity fields through ButterKnife's finder, failing if an id is missing. unbind nulls
 * the same three fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_user_attention, "field 'rvUserAttention'");
    target.rvUserAttention = finder.castView(view, R.id.rv_user_attention, "field 'rvUserAttention'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvUserAttention = null;
    target.swipeLayout = null;
  }
}
