/*
 * Connects HomeTimeLimitActivity's title bar, time-limit list and its pull-to-refresh layout to
 * the views with the matching ids: bind finds each view as a required view, casts it to the
 * field's type and assigns it, and unbind sets all three fields back to null.
 */
package com.jalberen.marriage.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class HomeTimeLimitActivity$$ViewBinder<T extends HomeTimeLimitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The quoted field names are only used in error messages when an id is missing or points to a
    // view of the wrong type.
    view = finder.findRequiredView(source, R.id.rv_home_timeLimit, "field 'rvHometimeLimit'");
    target.rvHometimeLimit = finder.castView(view, R.id.rv_home_timeLimit, "field 'rvHometimeLimit'");
    view = finder.findRequiredView(source, R.id.srl_home_timeLimit, "field 'srlHometimeLimit'");
    target.srlHometimeLimit = finder.castView(view, R.id.srl_home_timeLimit, "field 'srlHometimeLimit'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvHometimeLimit = null;
    target.srlHometimeLimit = null;
  }
}
