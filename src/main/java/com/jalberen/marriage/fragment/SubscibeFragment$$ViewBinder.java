/*
 * Finds the RecyclerView and SwipeRefreshLayout that SubscibeFragment marks with @Bind in a given
 * source and assigns them to its fields. unbind sets both fields back to null.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class SubscibeFragment$$ViewBinder<T extends SubscibeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails binding with a message naming the field, and castView checks that the
    // view has the field's type.
    view = (View) finder.findRequiredView(source, R.id.rv_subscribe, "field 'rvSubscribe'");
    target.rvSubscribe = (RecyclerView) finder.castView(view, R.id.rv_subscribe, "field 'rvSubscribe'");
    view = (View) finder.findRequiredView(source, R.id.srl_subscribe, "field 'srlSubscribe'");
    target.srlSubscribe = (SwipeRefreshLayout) finder.castView(view, R.id.srl_subscribe, "field 'srlSubscribe'");
  }

  @Override
  public void unbind(T target) {
    target.rvSubscribe = null;
    target.srlSubscribe = null;
  }
}
