/*
 * Wires the three views of WeddingRingListActivity from its layout: bind looks up each id,
 * requires it to exist, casts it to the field's type and stores it, and unbind nulls the same
 * three fields so the activity stops holding the views.
 */
package com.jalberen.marriage.activity.ring;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class WeddingRingListActivity$$ViewBinder<T extends WeddingRingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source.
    view = finder.findRequiredView(source, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'");
    target.mainRightDrawerLayout = finder.castView(view, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'");
    view = finder.findRequiredView(source, R.id.main_drawer_layout, "field 'mainDrawerLayout'");
    target.mainDrawerLayout = finder.castView(view, R.id.main_drawer_layout, "field 'mainDrawerLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.mainRightDrawerLayout = null;
    target.mainDrawerLayout = null;
    target.title = null;
  }
}
