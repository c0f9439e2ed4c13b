/*
 * Connects MyAddressesActivity's layout to its title, swipeLayout and rvUserAction fields. No
 * click listeners are attached here, and unbind sets the three fields back to null.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

/**
 * Finds and binds the injections for a given source.
 */
@SuppressWarnings("ALL")
public class MyAddressesActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.MyAddressesActivity>
  implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when any of the three ids is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.rv_user_action, "field 'rvUserAction'");
    target.rvUserAction = finder.castView(view, R.id.rv_user_action, "field 'rvUserAction'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.swipeLayout = null;
    target.rvUserAction = null;
  }
}
