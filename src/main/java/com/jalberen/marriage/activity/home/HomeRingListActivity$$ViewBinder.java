/*
 * Connects HomeRingListActivity's title bar, list and swipe layout fields to views found by id in
 * the source, and clears them again in unbind. findRequiredView fails with the quoted field
 * description if a view is missing, and castView casts the view to the field's type.
 */
package com.jalberen.marriage.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class HomeRingListActivity$$ViewBinder<T extends com.jalberen.marriage.activity.home.HomeRingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  /**
   * Only the three field references are nulled, so the activity stops holding these views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
