/*
 * Connects ActionListActivity to its layout: bind fetches the top bar, the SuperSwipeRefreshLayout
 * and the RecyclerView by id, requires each to exist, casts them and assigns the activity's
 * fields; unbind clears the same three references.
 */
package com.jalberen.marriage.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class ActionListActivity$$ViewBinder<T extends ActionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    // The RecyclerView is looked up last, so a missing id here aborts bind after the first two
    // fields are already set.
    view = finder.findRequiredView(source, R.id.rv_user_action, "field 'rvUserAction'");
    target.rvUserAction = finder.castView(view, R.id.rv_user_action, "field 'rvUserAction'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.swipeLayout = null;
    target.rvUserAction = null;
  }
}
