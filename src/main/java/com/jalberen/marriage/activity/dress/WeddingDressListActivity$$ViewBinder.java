/*
 * Connects the three bound fields of WeddingDressListActivity to views in the given layout source.
 * bind finds each id through the Finder and casts it to the field's type, and unbind sets the same
 * fields back to null so the activity stops holding those views.
 */
package com.jalberen.marriage.activity.dress;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class WeddingDressListActivity$$ViewBinder<T extends WeddingDressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted string names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<MineActionTopBar>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'");
    target.mainRightDrawerLayout = finder.<RelativeLayout>castView(view, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'");
    view = finder.findRequiredView(source, R.id.main_drawer_layout, "field 'mainDrawerLayout'");
    target.mainDrawerLayout = finder.<DrawerLayout>castView(view, R.id.main_drawer_layout, "field 'mainDrawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.title = null;
    target.mainRightDrawerLayout = null;
    target.mainDrawerLayout = null;
  }
}
