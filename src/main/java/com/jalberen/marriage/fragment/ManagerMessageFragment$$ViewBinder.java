/*
 * Binds ManagerMessageFragment's message list and its swipe-refresh layout. bind requires each id
 * in source, casts the view to the field's type and assigns it. unbind sets both fields back to
 * null.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class ManagerMessageFragment$$ViewBinder<T extends ManagerMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_manager_message, "field 'rvManagerMessage'");
    target.rvManagerMessage = finder.castView(view, R.id.rv_manager_message, "field 'rvManagerMessage'");
    view = finder.findRequiredView(source, R.id.srl_manager_message, "field 'srlManagerMessage'");
    target.srlManagerMessage = finder.castView(view, R.id.srl_manager_message, "field 'srlManagerMessage'");
  }

  @Override
  public void unbind(T target) {
    target.rvManagerMessage = null;
    target.srlManagerMessage = null;
  }
}
