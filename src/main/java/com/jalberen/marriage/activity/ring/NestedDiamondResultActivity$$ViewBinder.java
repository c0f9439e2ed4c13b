/*
 * Connects a NestedDiamondResultActivity to its layout: bind finds the title bar, list and
 * swipe-refresh views by id and stores them in the target's fields, and unbind sets those fields
 * back to null. No listeners are attached here; the activity registers its own in initView.
 */
package com.jalberen.marriage.activity.ring;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class NestedDiamondResultActivity$$ViewBinder<T extends NestedDiamondResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must find its id in the target's layout, and castView depends on the view
    // matching the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
