/*
 * Connects HomeComboActivity's layout views to its three fields. bind finds the top bar, the
 * recycler view and the swipe-refresh layout by id through the finder and casts each into its
 * target field. unbind sets those same three fields to null. No click listeners are attached here.
 */
package com.jalberen.marriage.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class HomeComboActivity$$ViewBinder<T extends HomeComboActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_home_combo, "field 'rvHomeCombo'");
    target.rvHomeCombo = finder.castView(view, R.id.rv_home_combo, "field 'rvHomeCombo'");
    view = finder.findRequiredView(source, R.id.srl_home_combo, "field 'srlHomeCombo'");
    target.srlHomeCombo = finder.castView(view, R.id.srl_home_combo, "field 'srlHomeCombo'");
  }

  /**
   * Only the field references are cleared; the views and any listeners set by the activity are
   * left as they are.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvHomeCombo = null;
    target.srlHomeCombo = null;
  }
}
